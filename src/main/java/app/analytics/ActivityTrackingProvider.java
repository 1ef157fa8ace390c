/*
 * Gathers fixed app and device facts into one JSON object at construction, and posts each event on
 * its own new thread through TrackEventTask, which copies that object and adds per-event fields.
 * The advertising id is loaded on a separate thread that the constructor starts, so an event sent
 * before that lookup ends has no advertising fields. TrackEventTask also reads the static TAG and
 * serverUrl when it logs and posts.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.velsavan.ad.AdManager;

import app.storage2.AppUtils;
import app.util.text.format.LogMessageBuilder;
import consent.adid.AdIdInfo;
import com.google.gson.JsonObject;

import java.util.Locale;

public class ActivityTrackingProvider implements TrackingProvider {

    public final Activity activity;
    /**
     * Base for every event; TrackEventTask deep-copies it before adding fields, so sending never
     * changes it.
     */
    public JsonObject deviceParams;

    /**
     * Stays null until the background lookup stores an id, and TrackEventTask checks it before
     * adding either advertising field.
     */
    public String advertisingId;
    public boolean limitAdTracking;
    public static final String TAG = LogMessageBuilder.newBuilderWith("ZAD:").append(ActivityTrackingProvider.class.getSimpleName()).toString();
    /**
     * Computed once when the class is first initialised, so a server URL that AdManager reports
     * later is not picked up.
     */
    public static final String serverUrl = AdManager.getInstance().getBiServerUrl() + "/ads";

    public ActivityTrackingProvider(Activity activity) {
        this.activity = activity;

        JsonObject p = new JsonObject();

        p.addProperty("packageName", this.activity.getPackageName());
        p.addProperty("platform", "android");
        p.addProperty("platformVersion", String.valueOf(android.os.Build.VERSION.SDK_INT));
        p.addProperty("language", Locale.getDefault().getLanguage());
        p.addProperty("country", Locale.getDefault().getCountry());

        try {
            // If the app's own package cannot be found, both version keys are left out and
            // construction goes on.
            PackageInfo pInfo = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0);
            p.addProperty("versionCode", String.valueOf(pInfo.versionCode));
            p.addProperty("versionName", pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        p.addProperty("deviceModel", android.os.Build.DEVICE);
        p.addProperty("manufacturer", android.os.Build.MANUFACTURER);
        p.addProperty("brand", android.os.Build.BRAND);
        p.addProperty("model", android.os.Build.MODEL);

        this.deviceParams = p;

        // Fetch the advertising id info off the calling thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any failure is printed and leaves advertisingId null, so events still go
                    // out, only without advertising fields.
                    AdIdInfo info = AppUtils.CollectionUtils.getAdIdInfo((Context) activity);
                    limitAdTracking = info.limitAdTracking;
                    advertisingId = info.id;
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void sendEvent(String eventName, JsonObject params) {
        // Each call gets a fresh thread with no queue, so events may reach the server in a
        // different order from the calls.
        new Thread(new TrackEventTask(this, eventName, params)).start();
    }
}
