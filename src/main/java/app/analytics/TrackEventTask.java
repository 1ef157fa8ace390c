package app.analytics;

import android.provider.Settings;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.manager.AdConfigManager;

import app.storage2.AppUtils;
import e.n.d.j_2;
import e.n.d.k_2;

import java.io.IOException;

/**
 * Builds the full event body from device, SDK, memory and event data, then posts it as a single
 * request on the calling thread.
 */
public class TrackEventTask implements Runnable {

    public final String eventName;
    public final k_2 parameters;

    public final ActivityTrackingProvider reporter;

    public TrackEventTask(ActivityTrackingProvider reporter, String eventName, k_2 parameters) {
        this.reporter = reporter;
        this.eventName = eventName;
        this.parameters = parameters;
    }

    @Override
    public void run() {

        k_2 p = reporter.deviceParams.a();
        p.a("adjustId", AdManager.getInstance().getAdjustId());
        p.a("userId", AdManager.getInstance().getUserId());
        p.a("adgroupId", AdConfigManager.getInstance().getAdgroupId());
        p.a("abtestVersion", AdConfigManager.getInstance().getAbtestVersion());
        p.a("isProduction", AdManager.isProduction());
        p.a("adSdkVersion", "0.8.6");

        Runtime rt = Runtime.getRuntime();

        // Heap figures are in whole MiB, truncated. For example, (50331648 - 16777216) / 1048576 =
        // 32.
        long cuse = (rt.totalMemory() - rt.freeMemory()) / 1048576L;
        long cmax = rt.maxMemory() / 1048576L;
        p.a("memoryUsed", cuse);
        p.a("memoryMaxHeap", cmax);

        // The ad id is fetched asynchronously, so early events may lack these two keys.
        if (reporter.advertisingId != null) {
            p.a("advertisingId", reporter.advertisingId);
            p.a("isLimitAdTracking", reporter.limitAdTracking);
        }
        String androidId = Settings.Secure.getString(reporter.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null)
            p.a("androidId", androidId);
        if (AdManager.isProduction()) {
            p.a("env", "production");
        } else {
            p.a("env", "alpha");
        }
        p.a("eventName", eventName);
        // A null parameters object is replaced by j_2.a, so the key is always present.
        p.a.put("parameters", parameters == null ? j_2.a : parameters);

        // Only IOException is caught here. The response is logged in every environment.
        try {

            if (!AdManager.isProduction()) {
                LogTool.e(ActivityTrackingProvider.TAG, "Send BI => "+ActivityTrackingProvider.serverUrl+":"+p.toString());
            }

            String response = AppUtils.CollectionUtils.post(p.toString(), ActivityTrackingProvider.serverUrl);

            LogTool.e(ActivityTrackingProvider.TAG, response);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
