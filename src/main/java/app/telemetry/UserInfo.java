/*
 * Process-wide static holders for user profile values and location. getUserLocation prefers the
 * in-memory location and otherwise rebuilds one from a saved preference string.
 */
package app.telemetry;

import android.location.Location;

public final class UserInfo {

    /**
     * Starts at Integer.MIN_VALUE rather than zero, as does sessionCount.
     */
    public static int age = Integer.MIN_VALUE;

    public static String attribute;

    public static String property;

    public static String descriptor;

    public static String qualifier;

    public static String marker;

    public static String category;

    public static int sessionCount = Integer.MIN_VALUE;

    public static String profile;

    public static String preference;

    public static String remark;

    public static String note;

    public static Location userLocation;

    public static Location getUserLocation() {
        if (userLocation != null) {
            return userLocation;
        }
        if (AppContextHolder.context == null) {
            return null;
        }
        // Read from the "user_info_store" preferences on each call while no location is held; the
        // parsed result is not stored back.
        String string = PrefsStore.getInstance(AppContextHolder.context, "user_info_store").preferences.getString("user_location", null);
        if (string == null) {
            return null;
        }
        Location location = new Location("");
        try {
            // Stored as "latitude,longitude,accuracy,time"
            String[] split = string.split(",");
            // Example: "1.5,2.5,10.0,1000" gives latitude 1.5, longitude 2.5, accuracy 10.0 and
            // time 1000. Fewer than four fields or a non-number returns null, and extra fields are
            // ignored.
            location.setLatitude(Double.parseDouble(split[0]));
            location.setLongitude(Double.parseDouble(split[1]));
            location.setAccuracy(Float.parseFloat(split[2]));
            location.setTime(Long.parseLong(split[3]));
            return location;
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException unused) {
            return null;
        }
    }
}
