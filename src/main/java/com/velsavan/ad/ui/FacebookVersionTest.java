/*
 * Asks the config server whether a facebook adapter reported as version 5.4.1 gets banned. The
 * request carries a fixed test device model and that version. The test passes only when facebook
 * is marked banned before any other banned partner appears in the reply. Every outcome is reported
 * from the loader callback.
 */
package com.velsavan.ad.ui;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.manager.AdConfigLoader;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.ui.AbstractTest;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class FacebookVersionTest extends AbstractTest {
    @Override
    public void run() {
        reportStarted("facebook < 5.5.0 disable rule");
        AdConfigLoader loader = new AdConfigLoader(AdConfigManager.getInstance().getAdConfigApiUrl());
        AdConfigLoader.RequestBuilder builder = new AdConfigLoader.RequestBuilder(AdManager.getInstance().getActivity());
        builder.adjustId = AdManager.getInstance().getAdjustId();
        builder.channel = AdManager.getInstance().getChannel();
        JsonObject request = builder.buildRequest();
        request.addProperty("deviceModel", "testrule-3-device");
        // This line sits outside the try block, so `buildRequest` must include a "partnerVersions"
        // object. Otherwise it throws out of `run` and no finish is reported. `addProperty`
        // overwrites any facebook version already present.
        request.get("partnerVersions").getAsJsonObject().addProperty("facebook", "5.4.1");
        loader.loadConfig(request, new AdConfigLoader.LoadCallback() {
            @Override
            public void onResult(JsonObject response, boolean succeed, String errorMsg) {
                // succeed is ignored. A null response or a missing field throws, prints the stack
                // trace and reports failure with the exception message.
                try {
                    JsonArray partners = response.getAsJsonArray("partners");
                    for (int i = 0; i < partners.size(); ++i) {
                        JsonObject partner = partners.get(i).getAsJsonObject();
                        if ("facebook".equals(partner.get("name").getAsString())) {
                            if (partner.has("banned")) {
                                if (partner.get("banned").getAsBoolean()) {
                                    // Returns at once, so later partners in the reply are not
                                    // checked.
                                    reportFinished("facebook < 5.5.0 disable rule", true, "Facebook is banned");
                                    return;
                                }
                            }
                        } else {
                            if (partner.has("banned") && partner.get("banned").getAsBoolean()) {
                                reportFinished("facebook < 5.5.0 disable rule", false, String.format("Unexpected partner %s is banned, expecting only facebook banned", partner.get("name").getAsString()));
                                return;
                            }
                        }
                    }
                    // Covers both a missing facebook entry and one that is not banned.
                    reportFinished("facebook < 5.5.0 disable rule", false, "No facebook banned");
                } catch (Exception e) {
                    e.printStackTrace();
                    reportFinished("facebook < 5.5.0 disable rule", false, e.getLocalizedMessage());
                }
            }
        });
    }
}
