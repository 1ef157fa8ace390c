// Stand-in for the log of the network library inside the ad SDKs (renamed Volley).
package ads.net;

import android.util.Log;

public class NetLog {
    public static void error(Throwable tr, String format, Object... args) {
        // Volley prefixes the thread id and caller; this stub does not.
        Log.e("Volley", String.format(format, args), tr);
    }
}
