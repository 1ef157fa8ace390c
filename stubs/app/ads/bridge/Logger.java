// Stand-in for AdColony SDK 4.x's logger (renamed): module, level (0 debug, 1 info, 2 warning, 3 error) and whether fatal.
package app.ads.bridge;

import android.util.Log;

public class Logger {
    public static void log(int module, int level, String message, boolean fatal) {
        Log.println(fatal ? Log.ERROR : level >= 2 ? Log.WARN : Log.DEBUG, "AdColony", "[" + module + "] " + message);
    }
}
