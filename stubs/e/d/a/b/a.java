// Stand-in for Play Billing's BillingHelper (here under its obfuscated name e.d.a.b.a): logging and reading the service's answers.
package e.d.a.b;

import android.os.Bundle;
import android.util.Log;

public final class a {
    private a() {
    }

    public static void a(String tag, String message) {
        Log.v(tag, message);
    }

    public static void b(String tag, String message) {
        Log.w(tag, message);
    }

    /** The response code in a service answer (6, ERROR, when there is none). */
    public static int b(Bundle bundle, String tag) {
        if (bundle == null) {
            b(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            return 0;
        }
        return code instanceof Integer ? (Integer) code : 6;
    }

    /** The debug message in a service answer. */
    public static String a(Bundle bundle, String tag) {
        return bundle == null ? "" : String.valueOf(bundle.getString("DEBUG_MESSAGE", ""));
    }
}
