// Stand-in for AdColony SDK 4.x's helpers (renamed): colours, starting an intent and a toast in the ad's context.
package app.ads.bridge;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Toast;

public class AdUtils {
    /** The ad's context (set by the bridge). */
    public static Context context;

    /** Starts the intent, in a chooser when asked; false if nothing can take it. */
    public static boolean launchIntent(Intent intent, boolean chooser) {
        if (context == null) return false;
        try {
            Intent start = chooser ? Intent.createChooser(intent, null) : intent;
            context.startActivity(start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static void showToast(String text, int duration) {
        if (context != null) Toast.makeText(context, text, duration).show();
    }

    /** "#rrggbb" or "#aarrggbb"; black when unreadable. */    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }
}
