package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.velsavan.ad.AdManager;

import app.storage2.AppUtils;
import app.util.LogMessageBuilder;
import consent.adid.AdIdInfo;
import e.n.d.k_2;

import java.util.Locale;

/**
 * Holds per-device fields that TrackEventTask reads for every event.
 */
public class ActivityTrackingProvider implements TrackingProvider {

    public final Activity activity;
    public k_2 deviceParams;

    public String advertisingId;
    public boolean limitAdTracking;
    public static final String TAG = LogMessageBuilder.buildString("ZAD:").append(ActivityTrackingProvider.class.getSimpleName()).toString();
    /**
     * Resolved when the class is initialized, so AdManager must already have its BI server URL by
     * then.
     */
    public static final String serverUrl = AdManager.getInstance().getBiServerUrl() + "/ads";

    public ActivityTrackingProvider(Activity activity) {
        this.activity = activity;

        k_2 p = new k_2();

        p.a("packageName", this.activity.getPackageName());
        p.a("platform", "android");
        p.a("platformVersion", String.valueOf(android.os.Build.VERSION.SDK_INT));
        p.a("language", Locale.getDefault().getLanguage());
        p.a("country", Locale.getDefault().getCountry());

        // If the package lookup fails, versionCode and versionName are simply absent from
        // deviceParams.
        try {
            PackageInfo pInfo = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0);
            p.a("versionCode", String.valueOf(pInfo.versionCode));
            p.a("versionName", pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        p.a("deviceModel", android.os.Build.DEVICE);
        p.a("manufacturer", android.os.Build.MANUFACTURER);
        p.a("brand", android.os.Build.BRAND);
        p.a("model", android.os.Build.MODEL);

        this.deviceParams = p;

        // Fetch the advertising id info off the calling thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Until this finishes, advertisingId stays null and events omit both ad id
                    // fields.
                    AdIdInfo info = AppUtils.CollectionUtils.getAdIdInfo((Context) activity);
                    limitAdTracking = info.limitAdTracking;
                    advertisingId = info.id;
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
