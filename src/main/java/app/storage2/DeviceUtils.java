/*
 * Static getters collect app and device facts for requests and reports, each read fresh from the
 * package manager, resources, system settings or connectivity service. A lookup that can fail
 * returns "" or -1 instead of throwing, so its result can go straight into a payload. getGaid and
 * getDeviceId take the context held by SdkContext instead of a parameter. mcc and mnc are shared,
 * mutable fields.
 */
package app.storage2;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Facts about the app and device that the ad SDK sends with its requests and reports.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * Flag 0 asks for no extra fields. Both version getters go through here and turn its
     * exceptions into fallback values.
     */
    private static PackageInfo packageInfo(Context context) throws Exception {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    /** The SIM operator's country and network codes, "" when unknown. */
    public static String mcc = "";
    public static String mnc = "";

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The package is looked up twice: once for the version code, which serves as the fallback, and
     * again for the name.
     */
    public static String getVersionName(Context context) {
        return getVersionName(context, getVersionCode(context));
    }

    /**
     * This is Configuration.orientation: 1 for portrait, 2 for landscape, 0 when undefined.
     */
    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    /** The advertising id, "" where Play services can't give it (or on the main thread). */
    public static String getGaid() {
        try {
            return com.google.android.gms.ads.identifier.AdvertisingIdClient
                    .getAdvertisingIdInfo(app.core.SdkContext.getInstance().context).getId();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static String getTimeZone() {
        // Passing false gives the standard-time short name, even while daylight saving is in
        // effect.
        return java.util.TimeZone.getDefault().getDisplayName(false, java.util.TimeZone.SHORT);
    }

    public static String getUserAgent() {
        // This system property holds the runtime's default HTTP agent and may be absent, hence the
        // null check.
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    /** The Play Store's version name, "" without it. */
    public static String getGpVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo("com.android.vending", 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The store that installed the package, "" when unknown. */
    public static String getPackageSource(String packageName, Context context) {
        try {
            // An uninstalled package makes this throw IllegalArgumentException, which is caught
            // below. A null result, meaning no installer was recorded, also becomes "".
            String installer = context.getPackageManager().getInstallerPackageName(packageName);
            return installer == null ? "" : installer;
        } catch (Exception e) {
            return "";
        }
    }

    /** The active network: "wifi", "mobile", another transport's name, or "none". */
    public static String getConnectionType(Context context) {
        android.net.NetworkInfo info = ((android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any other connected transport is reported by its lowercased type name, for example
        // "ethernet".
        return info.getType() == android.net.ConnectivityManager.TYPE_WIFI ? "wifi"
                : info.getType() == android.net.ConnectivityManager.TYPE_MOBILE ? "mobile" : info.getTypeName().toLowerCase();
    }

    /** The active network's ConnectivityManager type, -1 with none. */
    public static int getNetworkType(Context context) {
        android.net.NetworkInfo info = ((android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A network that exists but isn't connected counts as none, matching getConnectionType.
        return info == null || !info.isConnected() ? -1 : info.getType();
    }

    /** The device's Android id, "" before the SDK has a context. */
    public static String getDeviceId() {
        Context context = app.core.SdkContext.getInstance().context;
        // When SdkContext holds no context, this returns "" instead of failing on
        // getContentResolver.
        if (context == null) {
            return "";
        }
        String id = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The app's version code, -1 when the package manager can't tell. */
    public static int getVersionCode(Context context) {
        try {
            return packageInfo(context).versionCode;
        } catch (Exception e) {
            return -1;
        }
    }

    /** The app's version name, or the version code as text when there is none. */
    public static String getVersionName(Context context, int versionCode) {
        try {
            String name = packageInfo(context).versionName;
            if (name != null) {
                return name;
            }
        } catch (Exception e) {
        }
        // This is reached when the name is null or the lookup threw. For example, a null name with
        // code 42 gives "42", and a failed lookup through the one-argument overload gives "-1".
        return String.valueOf(versionCode);
    }
}
