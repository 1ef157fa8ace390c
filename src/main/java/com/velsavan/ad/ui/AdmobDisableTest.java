/*
 * Requests ad config from the server with a fixed test device model and checks the reply. It
 * passes only when the partner named "admob" is marked banned before any other banned partner is
 * seen, and fails otherwise. The result arrives through the loader's callback, which is where
 * `reportFinished` is called.
 */
package com.velsavan.ad.ui;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.manager.AdConfigLoader;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.ui.AbstractTest;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class AdmobDisableTest extends AbstractTest {
    @Override
    public void run() {
        reportStarted("admob disable rule");
        AdConfigLoader loader = new AdConfigLoader(AdConfigManager.getInstance().getAdConfigApiUrl());
        AdConfigLoader.RequestBuilder builder = new AdConfigLoader.RequestBuilder(AdManager.getInstance().getActivity());
        builder.adjustId = AdManager.getInstance().getAdjustId();
        builder.channel = AdManager.getInstance().getChannel();
        JsonObject request = builder.buildRequest();
        // Gson's `addProperty` overwrites any deviceModel value already set by `buildRequest`.
        request.addProperty("deviceModel", "testrule-1-device");
        loader.loadConfig(request, new AdConfigLoader.LoadCallback() {
            @Override
            public void onResult(JsonObject response, boolean succeed, String errorMsg) {
                // The succeed flag is not checked. A null response, a missing "partners" array or
                // a missing "name" throws, and the catch reports it as a failure with the
                // exception message.
                try {
                    JsonArray partnerArray = response.getAsJsonArray("partners");
                    for (int i = 0; i < partnerArray.size(); ++i) {
                        JsonObject partner = partnerArray.get(i).getAsJsonObject();
                        if ("admob".equals(partner.get("name").getAsString())) {
                            if (partner.has("banned")) {
                                if (partner.get("banned").getAsBoolean()) {
                                    // Returning here means partners listed after admob are not
                                    // examined.
                                    reportFinished("admob disable rule", true, "admob is banned");
                                    return;
                                }
                            }
                        } else {
                            if (partner.has("banned") && partner.get("banned").getAsBoolean()) {
                                reportFinished("admob disable rule", false, String.format("Unexpected partner %s is banned", partner.get("name").getAsString()));
                                return;
                            }
                        }
                    }
                    // Reached when admob is absent from the reply or not banned.
                    reportFinished("admob disable rule", false, String.format("admob is not banned"));
                } catch (Exception e) {
                    reportFinished("admob disable rule", false, e.getLocalizedMessage());
                }
            }
        });
    }
}
