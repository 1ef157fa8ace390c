/*
 * Sets the activity window's status bar colour; color is an ARGB value, not a resource id.
 */
package app.ui.statusbar;

import android.app.Activity;

/**
 * Status bar helpers.
 */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static void setColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
