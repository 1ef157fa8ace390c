// Stand-in for the Pangle (ByteDance) open ad SDK 2.x screen size helper: the display's size in pixels.
package adsdk.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenInfo {
    public static int screenWidth;
    public static int screenHeight;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}
