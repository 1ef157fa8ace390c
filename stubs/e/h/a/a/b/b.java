// Stand-in for the Pangle (ByteDance) open ad SDK 2.x helpers (obfuscated name).
package e.h.a.a.b;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

public class b {
    /** Runs in several processes: not here. */
    public static boolean e() {
        return false;
    }

    /** Checks a condition. */
    public static void a(boolean condition, String message) {
        if (!condition) throw new IllegalArgumentException(message);
    }

    /** The local cache URL of a video. */
    public static Uri a(Context context, String key, String url) {
        return Uri.fromFile(new java.io.File(context.getCacheDir(), key));
    }

    /** An AdSlot from its JSON. */
    public static e.h.a.b.a a(JSONObject json) {
        e.h.a.b.a slot = new e.h.a.b.a(null);
        slot.a_4 = json.optString("mCodeId", null);
        slot.j = json.optInt("mOrientation", 1);
        return slot;
    }
}
