// Stand-in for Vungle SDK 6.x network.VungleApi: the ads call is answered on the main thread with one video ad per placement asked for, no network.
package com.vungle.warren.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

public class VungleApi {
    /** Where the filled ad's video is fetched from (a setting; points at this machine). */
    public static String videoUrl = "http://127.0.0.1:8080/vungle/video.mp4";

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onResponse(JsonObject body);

        void onFailure(Throwable error);
    }

    public static class Call {
        private final JsonObject body;

        Call(JsonObject body) {
            this.body = body;
        }

        public void enqueue(final Callback callback) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    JsonArray ads = new JsonArray();
                    for (JsonElement placement : body.getAsJsonObject("request").getAsJsonArray("placements")) {
                        JsonObject markup = new JsonObject();
                        markup.addProperty("id", UUID.randomUUID().toString());
                        markup.addProperty("url", videoUrl);
                        markup.addProperty("callToActionUrl", "https://www.vungle.com/");
                        JsonObject ad = new JsonObject();
                        ad.addProperty("placement_reference_id", placement.getAsString());
                        ad.add("ad_markup", markup);
                        ads.add(ad);
                    }
                    JsonObject response = new JsonObject();
                    response.add("ads", ads);
                    callback.onResponse(response);
                }
            });
        }
    }

    /** POST of an ads request (user agent, endpoint, body). */
    public Call b(String userAgent, String url, JsonObject body) {
        // The user agent and endpoint are ignored and nothing is sent; the SDK posts the body to
        // that endpoint.
        return new Call(body);
    }
}
