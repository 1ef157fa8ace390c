// Stand-in for the Pangle (ByteDance) open ad SDK 2.x logger (obfuscated name).
package e.h.a.b.y;

import android.util.Log;

public class i_2 {
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }
}
