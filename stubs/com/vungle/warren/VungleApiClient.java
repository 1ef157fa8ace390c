// Stand-in for Vungle SDK 6.x VungleApiClient: the device, app and user bodies of a request and the ads endpoint that config() sets; no network.
package com.vungle.warren;

import android.content.Context;
import android.os.Build;

import com.google.gson.JsonObject;
import com.vungle.warren.network.VungleApi;

public class VungleApiClient {
    public static String w = "VungleDroid/6.x";
    public final Context context;
    public final VungleApi n = new VungleApi();
    /** The ads endpoint; null until config(). */
    public String d;
    /** The app body. */
    public JsonObject i;

    public VungleApiClient(Context context) {
        this.context = context;
    }

    /**
     * Sets a fixed ads endpoint and makes no request; the SDK's config call fetches the endpoints
     * from the server.
     */
    public void config(String appId) {
        i = new JsonObject();
        i.addProperty("id", appId);
        i.addProperty("bundle", context.getPackageName());
        d = "https://ads.api.vungle.com/api/v5/ads";
    }

    public JsonObject b() {
        JsonObject device = new JsonObject();
        device.addProperty("make", Build.MANUFACTURER);
        device.addProperty("model", Build.MODEL);
        device.addProperty("osv", Build.VERSION.RELEASE);
        device.addProperty("os", "android");
        return device;
    }

    public JsonObject d() {
        JsonObject user = new JsonObject();
        user.addProperty("gdpr_status", "unknown");
        return user;
    }
}
