/*
 * Sends a plain config request built from the current activity, adjust id and channel. It passes
 * when the load callback reports success with a non-null response that has a "partners" key; the
 * message is always empty.
 */
package com.velsavan.ad.ui;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.manager.AdConfigLoader;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.ui.AbstractTest;

import com.google.gson.JsonObject;

public class NormalConfigTest extends AbstractTest {
    @Override
    public void run() {
        reportStarted("normal config test");
        AdConfigLoader loader = new AdConfigLoader(AdConfigManager.getInstance().getAdConfigApiUrl());
        AdConfigLoader.RequestBuilder builder = new AdConfigLoader.RequestBuilder(AdManager.getInstance().getActivity());
        builder.adjustId = AdManager.getInstance().getAdjustId();
        builder.channel = AdManager.getInstance().getChannel();
        JsonObject request = builder.buildRequest();
        loader.loadConfig(request, new AdConfigLoader.LoadCallback() {
            @Override
            public void onResult(JsonObject response, boolean succeed, String errorMsg) {
                // The null check runs before `has`, so a null response fails instead of throwing.
                reportFinished("normal config test", succeed && response != null && response.has("partners"), "");
            }
        });
    }
}
