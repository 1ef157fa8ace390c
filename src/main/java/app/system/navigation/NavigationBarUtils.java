/*
 * Sets the activity window's navigation bar colour; color is an ARGB value, not a resource id.
 */
package app.system.navigation;

import android.app.Activity;

/**
 * Navigation bar helpers.
 */
public final class NavigationBarUtils {
    private NavigationBarUtils() {
    }

    public static void setColor(Activity activity, int color) {
        activity.getWindow().setNavigationBarColor(color);
    }
}
