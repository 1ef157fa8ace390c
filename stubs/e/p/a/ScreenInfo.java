// Stand-in for the notch helper library's screen info (obfuscated e.p.a): the status bar height in pixels.
package e.p.a;

import android.app.Activity;

public class ScreenInfo {
    public final int statusBarHeight;

    public ScreenInfo(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
