// Stand-in for Chartboost SDK 7.5 API call logger (obfuscated name).
package e.i.a.p;

import android.util.Log;

public class u {
    public static void a(String call, Object argument) {
        Log.d("Chartboost", call + "(" + argument + ")");
    }
}
