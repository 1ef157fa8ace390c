package com.velsavan.ad.ui;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.manager.AdConfigLoader;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.ui.AbstractTest;

import e.n.d.f_2;
import e.n.d.k_2;

public class AdmobDisableTest extends AbstractTest {
    @Override
    public void run() {
        reportStarted("admob disable rule");
        AdConfigLoader loader = new AdConfigLoader(AdConfigManager.getInstance().getAdConfigApiUrl());
        AdConfigLoader.RequestBuilder builder = new AdConfigLoader.RequestBuilder(AdManager.getInstance().getActivity());
        builder.adjustId = AdManager.getInstance().getAdjustId();
        builder.channel = AdManager.getInstance().getChannel();
        k_2 request = builder.buildRequest();
        // The device model is replaced with "testrule-1-device" before sending.
        request.a("deviceModel", "testrule-1-device");
        loader.loadConfig(request, new AdConfigLoader.LoadCallback() {
            @Override
            public void onLoadComplete(k_2 response, boolean succeed, String errorMsg) {
                try {
                    f_2 partnerArray = response.b("partners");
                    for (int i = 0; i < partnerArray.size(); ++i) {
                        k_2 partner = partnerArray.get(i).f();
                        if ("admob".equals(partner.a("name").i())) {
                            if (partner.d("banned")) {
                                if (partner.a("banned").b()) {
                                    reportFinished("admob disable rule", true, "admob is banned");
                                    return;
                                }
                            }
                        } else {
                            if (partner.d("banned")) {
                                reportFinished("admob disable rule", false, String.format("Unexpected partner %s is banned", partner.a("name").i()));
                                return;
                            }
                        }
                    }
                    // Reaching the end without a banned admob entry counts as failure.
                    reportFinished("admob disable rule", false, String.format("admob is not banned"));
                } catch (Exception e) {
                    reportFinished("admob disable rule", false, e.getLocalizedMessage());
                }
            }
        });
    }
}
