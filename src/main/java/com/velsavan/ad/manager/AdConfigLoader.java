/*
 * Fetches and validates the ad configuration for a channel. RequestBuilder assembles the request
 * body from app, device and partner details. AdConfigLoader.loadConfig sends that body through
 * ConfigRequester on a new thread, then checks the reply before handing it to a LoadCallback. A
 * reply passes only if it is non-null, has no error field, has the expected tag, has version 1,
 * and holds partners plus at least one interstitial, rewarded video or banner section.
 */
package com.velsavan.ad.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;

import app.ad.config.network.ConfigRequester;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdConfigLoader {
    /**
     * Channel passed to ConfigRequester on every request. It is separate from RequestBuilder's
     * channel, which goes into the request body.
     */
    public String channel;
    public AdConfigLoader(String _channel){
        channel = _channel;
    }

    /**
     * Returns at once, because the request and the checks run on a new thread, so onResult is
     * called on that thread. The checks stop at the first failure and pass the response, or null,
     * together with a short reason.
     */
    public void loadConfig(JsonObject params, final LoadCallback callback) {
        final JsonObject eventParams = params;
        new Thread(new Runnable() {
            public void run() {
                try {
                    JsonObject e = ConfigRequester.request(channel, eventParams);
                    if (e == null) {
                        LogTool.e("ZAD: AdConfigLoader->", "Failed to get response from server.");
                        callback.onResult(e, false, "invalid response");
                        return;
                    }
                    LogTool.e("ZAD: AdConfigLoader->", "Get response from server through encryption: " + e.toString());
                    if (e.has("error")) {
                        String error_info = e.get("error").getAsString();
                        LogTool.e("ZAD: AdConfigLoader->", "Get response from server failed: " + error_info);
                        callback.onResult(e, false, error_info);
                        return;
                    }
                    // Rejects any config whose tag is not exactly "prirovik-ads-3.0".
                    if (!e.has("tag") || e.get("tag").getAsString() == null || !e.get("tag").getAsString().equals("prirovik-ads-3.0")) {
                        LogTool.e("ZAD: AdConfigLoader->", "invalid config get from server! tag mismatch!");
                        LogTool.e("ZAD: AdConfigLoader->", "tag from json: " + (e.get("tag") == null?"null":e.get("tag").getAsString()) + " expecting: prirovik-ads-3.0");
                        callback.onResult(e, false, "tag mismatch");
                        return;
                    }
                    // A missing version, or any value other than 1, fails. A version that is not a
                    // number makes getAsLong throw, and the catch below reports it.
                    if (!e.has("version") || e.get("version").getAsLong() != 1L) {
                        LogTool.e("ZAD: AdConfigLoader->", "invalid config get from server, version mismatch");
                        callback.onResult(e, false, "version mismatch");
                        return;
                    }
                    // Because && binds tighter than ||, this fails when partners is missing or
                    // when all three ad-type sections are missing. For example, partners plus only
                    // banner passes.
                    if (!e.has("partners") || !e.has("interstitial") && !e.has("rewardedVideo") && !e.has("banner")) {
                        LogTool.e("ZAD: AdConfigLoader->", "invalid config get from server! no partners or no [adtype] settings!");
                        callback.onResult(e, false, "no partners or no [adtype] settings");
                        return;
                    }
                    callback.onResult(e, true, "");
                } catch (Exception ex) {
                    LogTool.e("ZAD: AdConfigLoader->", ex.getLocalizedMessage());
                    callback.onResult(null, false, ex.getLocalizedMessage());
                }
            }
        }).start();
    }

    /**
     * Receives the reply, whether it passed every check, and either an empty message on success or
     * the failure reason.
     */
    public interface LoadCallback {
        void onResult(JsonObject response, boolean success, String message);
    }

    /**
     * Collects the values a config request needs. The setters return this so calls can chain, and
     * buildRequest reads the values only when it is called.
     */
    public static class RequestBuilder {
        public String channel;
        public String adjustId;
        public String advertisingId;
        public Context context;

        public RequestBuilder(Context context) {
            this.context = context;
        }

        public RequestBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public RequestBuilder setAdjustId(String adjustId) {
            this.adjustId = adjustId;
            return this;
        }

        public RequestBuilder setAdvertiseId(String advertisingId) {
            this.advertisingId = advertisingId;
            return this;
        }

        /**
         * Builds a two-level object. The app id, country, config version 1 and optional channel go
         * inside the nested data object, while the app version, SDK, device and partner details
         * sit at the top level. Partner versions are read from AdManager's partner manager, so
         * that manager must exist before this is called.
         */
        public JsonObject buildRequest() {
            String memory = "";
            JsonObject data = new JsonObject();
            JsonObject eventParams = new JsonObject();
            eventParams.addProperty("appId", this.context.getPackageName());
            eventParams.addProperty("countryCode", Locale.getDefault().getCountry());
            eventParams.addProperty("configVersion", 1L);
            if (this.channel != null) {
                eventParams.addProperty("channel", this.channel);
            }

            data.add("data", eventParams);
            Context context = this.context;

            String e;
            try {
                e = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException ex) {
                ex.printStackTrace();
                // An unknown package name sends an empty gameVersion instead of failing.
                e = "";
            }

            data.addProperty("gameVersion", e);
            data.addProperty("adSdkVersion", "0.8.6");
            data.addProperty("platform", "android");
            data.addProperty("platformVersion", String.valueOf(Build.VERSION.SDK_INT));
            data.addProperty("deviceModel", Build.DEVICE);

            try {
                // Reads only the first line of /proc/meminfo and keeps the last run of digits on
                // it, which is then converted from kB to MB.
                RandomAccessFile file = new RandomAccessFile("/proc/meminfo", "r");
                String regularExpression = file.readLine();
                Pattern pattern = Pattern.compile("(\\d+)");
                Matcher m = pattern.matcher(regularExpression);

                while (m.find()) {
                    memory = m.group(1);
                }

                file.close();
                // Example: a first line of "MemTotal: 3915460 kB" gives 3915460 / 1024 = 3823.69,
                // which the cast cuts to 3823.
                int memoryInt = (int) (Double.parseDouble(memory) / 1024.0D);
                data.addProperty("deviceMemory", Integer.valueOf(memoryInt));
            } catch (IOException ex) {
                LogTool.e("ZAD: AdConfigLoader->", "Read device memory exception : " + ex.getLocalizedMessage());
                // If the file cannot be read, deviceMemory is sent as 0.
                data.addProperty("deviceMemory", 0);
            }

            // advertisingId is written even when unset, while adjustId below is written only when
            // set.
            data.addProperty("advertisingId", this.advertisingId);
            data.addProperty("clientId", Settings.Secure.getString(this.context.getContentResolver(), "android_id"));
            if (this.adjustId != null) {
                data.addProperty("adjustId", this.adjustId);
            }

            JsonObject partnerVersions = new JsonObject();
            Iterator<Map.Entry<String, String>> iterator = AdManager.getInstance().getPartnerManager().getPartnerInfo().entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, String> metadata = iterator.next();
                partnerVersions.addProperty(metadata.getKey(), metadata.getValue());
            }

            data.add("partnerVersions", partnerVersions);
            return data;
        }
    }

}
