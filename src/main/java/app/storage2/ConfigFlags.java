/*
 * Process-wide switches and the set of blocked image urls live in static fields. Screen size and
 * device facts are read from a Context's resources on every call, so nothing is cached and the
 * values follow the current configuration.
 */
package app.storage2;

/**
 * Switches and screen facts of the ad SDK.
 */
public final class ConfigFlags {

    /** Reports carry mode 1 while it is set, 2 otherwise. */
    public static boolean enabled;

    private ConfigFlags() {
    }

    /** Urls whose images must not be served from the device's caches. */
    public static final java.util.Set<String> blockedUrls = new java.util.concurrent.CopyOnWriteArraySet<>();

    public static boolean isBlocked(String url) {
        return blockedUrls.contains(url);
    }

    public static int getScreenWidth(android.content.Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(android.content.Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The device facts the template page is given: model, system version, screen and language. */
    public static org.json.JSONObject getDeviceInfo(android.content.Context context) throws org.json.JSONException {
        // Each call builds a new object, so a caller can add keys without changing another
        // caller's copy.
        org.json.JSONObject info = new org.json.JSONObject();
        info.put("model", android.os.Build.MODEL);
        info.put("os_version", android.os.Build.VERSION.RELEASE);
        info.put("screen_width", getScreenWidth(context));
        info.put("screen_height", getScreenHeight(context));
        info.put("language", java.util.Locale.getDefault().getLanguage());
        return info;
    }
}
