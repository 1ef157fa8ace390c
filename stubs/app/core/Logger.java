// Stand-in for AppLovin SDK 9.x internal logger (renamed): logs to logcat.
package app.core;

import android.util.Log;

public class Logger {
    public void debug(String tag, String message) {
        Log.d("AppLovinSdk", "[" + tag + "] " + message);
    }

    public void log(String tag, String message) {
        debug(tag, message);
    }

    public void logWithThrowable(String tag, String message, Throwable error) {
        Log.w("AppLovinSdk", "[" + tag + "] " + message, error);
    }
}
