// Stand-in for AppLovin SDK 9.x AppLovinSdkUtils: runs code on the main thread.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinSdkUtils {
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else main.post(runnable);
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMs, Handler handler) {
        (handler != null ? handler : main).postDelayed(runnable, delayMs);
    }
}
