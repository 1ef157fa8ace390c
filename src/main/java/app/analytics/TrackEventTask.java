/*
 * Builds and posts one analytics event. On run it deep-copies the reporter's device fields, adds
 * user, ad-config, memory, advertising and Android-id fields plus the event name and parameters,
 * then posts the JSON text to ActivityTrackingProvider.serverUrl. Both
 * ActivityTrackingProvider.sendEvent and TrackingRegistry.send run it on a new thread, so the
 * network call stays off the caller's thread. Outside production the payload is logged before
 * sending.
 */
package app.analytics;

import android.provider.Settings;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.manager.AdConfigManager;

import app.storage2.AppUtils;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;

public class TrackEventTask implements Runnable {

    public final String eventName;
    public final JsonObject parameters;

    public final ActivityTrackingProvider reporter;

    public TrackEventTask(ActivityTrackingProvider reporter, String eventName, JsonObject parameters) {
        this.reporter = reporter;
        this.eventName = eventName;
        this.parameters = parameters;
    }

    @Override
    public void run() {

        // The deep copy keeps per-event keys out of the shared deviceParams, which other tasks may
        // be copying at the same time.
        JsonObject p = reporter.deviceParams.deepCopy();
        p.addProperty("adjustId", AdManager.getInstance().getAdjustId());
        p.addProperty("userId", AdManager.getInstance().getUserId());
        p.addProperty("adgroupId", AdConfigManager.getInstance().getAdgroupId());
        p.addProperty("abtestVersion", AdConfigManager.getInstance().getAbtestVersion());
        p.addProperty("isProduction", AdManager.isProduction());
        p.addProperty("adSdkVersion", "0.8.6");

        Runtime rt = Runtime.getRuntime();

        // Used heap in whole MiB, rounded down: with totalMemory at 48 MiB and freeMemory at 20.5
        // MiB, 27.5 MiB divided by 1048576 bytes gives 27.
        long cuse = (rt.totalMemory() - rt.freeMemory()) / 1048576L;
        long cmax = rt.maxMemory() / 1048576L;
        p.addProperty("memoryUsed", cuse);
        p.addProperty("memoryMaxHeap", cmax);

        // Both advertising keys are left out until the constructor's lookup has stored an id.
        if (reporter.advertisingId != null) {
            p.addProperty("advertisingId", reporter.advertisingId);
            p.addProperty("isLimitAdTracking", reporter.limitAdTracking);
        }
        // Read at each send rather than cached; a null result just drops the key.
        String androidId = Settings.Secure.getString(reporter.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null)
            p.addProperty("androidId", androidId);
        if (AdManager.isProduction()) {
            p.addProperty("env", "production");
        } else {
            p.addProperty("env", "alpha");
        }
        p.addProperty("eventName", eventName);
        // A null parameters object is replaced by JsonNull.INSTANCE, so the key is always present.
        p.add("parameters", parameters == null ? JsonNull.INSTANCE : parameters);

        try {

            if (!AdManager.isProduction()) {
                LogTool.e(ActivityTrackingProvider.TAG, "Send BI => "+ActivityTrackingProvider.serverUrl+":"+p.toString());
            }

            // An IOException is printed and the event is dropped with no retry; the reply is
            // logged only when the post returns.
            String response = AppUtils.CollectionUtils.post(p.toString(), ActivityTrackingProvider.serverUrl);

            LogTool.e(ActivityTrackingProvider.TAG, response);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
