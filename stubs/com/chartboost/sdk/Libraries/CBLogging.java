// Stand-in for Chartboost SDK 7.5 (its logger).
package com.chartboost.sdk.Libraries;

import android.util.Log;

public class CBLogging {
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void b(String tag, String message) {
        Log.e(tag, message);
    }
}
