// Stand-in for the Pangle (ByteDance) open ad SDK 2.x ROM helper: the build's display id.
package adsdk.utils;

import android.os.Build;

public class RomUtils {
    public static String getRomVersion() {
        return Build.DISPLAY;
    }
}
