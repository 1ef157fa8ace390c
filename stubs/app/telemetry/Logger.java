// Stand-in for InMobi SDK 9.0.4's logger (renamed): level 1 error, 2 debug, else verbose.
package app.telemetry;

import android.util.Log;

public class Logger {
    public static void log(int level, String tag, String message) {
        Log.println(level == 1 ? Log.ERROR : level == 2 ? Log.DEBUG : Log.VERBOSE, "InMobi/" + tag, message);
    }
}
