// Stand-in for the AdColony SDK 4.x logger (obfuscated name).
package app.ads.bridge;

import android.util.Log;

public class z {
    public static void a(int type, int level, String message, boolean keep) {
        Log.println(level <= 0 ? Log.DEBUG : Log.ERROR, "AdColony", message);
    }
}
