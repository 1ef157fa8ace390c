// Stand-in for the advertising id helper the Pangle (ByteDance) SDK 2.x bundles: Google Play services' version; no Play services here, so no advertising id.
package adid;

import android.content.Context;
import android.content.pm.PackageManager;

public class AdvertisingIdInfo {
    private static final AdvertisingIdInfo instance = new AdvertisingIdInfo();

    /** Play services' version name, "" when it is not installed. */
    public String gpVersion;

    public static AdvertisingIdInfo getInstance() {
        return instance;
    }

    public void init(Context context) {
        try {
            gpVersion = context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            gpVersion = "";
        }
    }

    /** The advertising id comes from Play services, which this device lacks. */
    public String getGaid() {
        return "";
    }
}
