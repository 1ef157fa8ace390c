// Stand-in for the Chartboost SDK's exception reporter (renamed): logs where it happened.
package app.errors;

import android.util.Log;

public class ErrorReporter {
    public static void report(Class<?> where, String what, Exception e) {
        Log.e("CBException", where.getSimpleName() + ": " + what, e);
    }
}
