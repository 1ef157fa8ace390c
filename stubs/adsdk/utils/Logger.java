// Stand-in for the Pangle (ByteDance) open ad SDK 2.x logger.
package adsdk.utils;

import android.util.Log;

public class Logger {
    public static boolean debugEnabled;

    public static void debug(String tag, String msg) {
        if (debugEnabled) Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String msg) {
        Log.e("TTAdSdk", msg);
    }
}
