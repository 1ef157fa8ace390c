/*
 * All three entry points lead to log, which writes the throwable at error level under one tag.
 * report and logException add nothing to it.
 */
package app.logging;

import android.util.Log;

/**
 * Writes caught errors to the log, with their stack traces.
 */
public final class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    public static void log(Throwable t) {
        Log.e(TAG, "caught", t);
    }

    public static void report(Throwable t) {
        log(t);
    }

    public static void logException(Throwable t) {
        log(t);
    }
}
