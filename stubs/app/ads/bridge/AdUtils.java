// Stand-in for AdColony SDK 4.x's helpers (renamed): "#rrggbb" or "#aarrggbb" colours, black when unreadable.
package app.ads.bridge;

import android.graphics.Color;

public class AdUtils {
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }
}
