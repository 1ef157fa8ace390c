package com.velsavan.ad.ui;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.manager.AdConfigLoader;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.ui.AbstractTest;

import e.n.d.f_2;
import e.n.d.k_2;

public class FacebookVersionTest extends AbstractTest {
    @Override
    public void run() {
        reportStarted("facebook < 5.5.0 disable rule");
        AdConfigLoader loader = new AdConfigLoader(AdConfigManager.getInstance().getAdConfigApiUrl());
        AdConfigLoader.RequestBuilder builder = new AdConfigLoader.RequestBuilder(AdManager.getInstance().getActivity());
        builder.adjustId = AdManager.getInstance().getAdjustId();
        builder.channel = AdManager.getInstance().getChannel();
        k_2 request = builder.buildRequest();
        // Device model "testrule-3-device" is sent, with facebook's version set to 5.4.1, below
        // the 5.5.0 named in the test.
        request.a("deviceModel", "testrule-3-device");
        request.a("partnerVersions").f().a("facebook", "5.4.1");
        loader.loadConfig(request, new AdConfigLoader.LoadCallback() {
            @Override
            public void onLoadComplete(k_2 response, boolean succeed, String errorMsg) {
                try {
                    f_2 partners = response.b("partners");
                    for (int i = 0; i < partners.size(); ++i) {
                        k_2 partner = partners.get(i).f();
                        // Passes only when facebook itself is reported banned. Any other banned
                        // partner fails at once, and reaching the end of the list fails.
                        if ("facebook".equals(partner.a("name").i())) {
                            if (partner.d("banned")) {
                                if (partner.a("banned").b()) {
                                    reportFinished("facebook < 5.5.0 disable rule", true, "Facebook is banned");
                                    return;
                                }
                            }
                        } else {
                            if (partner.d("banned")) {
                                reportFinished("facebook < 5.5.0 disable rule", false, String.format("Unexpected partner %s is banned, expecting only facebook banned", partner.a("name").i()));
                                return;
                            }
                        }
                    }
                    reportFinished("facebook < 5.5.0 disable rule", false, "No facebook banned");
                } catch (Exception e) {
                    // The stack trace is logged, and the failure is still reported so the chain
                    // continues.
                    e.printStackTrace();
                    reportFinished("facebook < 5.5.0 disable rule", false, e.getLocalizedMessage());
                }
            }
        });
    }
}
