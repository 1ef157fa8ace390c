// Stand-in for the Pangle (ByteDance) open ad SDK 2.x helpers (obfuscated name; all but the video cache uri are ads.util.AdUtils).
package e.h.a.a.b;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

public class b {
    /** Runs in several processes. */
    public static boolean e() {
        return ads.util.AdUtils.isMultiProcessEnabled();
    }

    /** Checks a condition. */
    public static void a(boolean condition, String message) {
        ads.util.AdUtils.checkArgument(condition, message);
    }

    /** The local cache URL of a video. */
    public static Uri a(Context context, String key, String url) {
        return Uri.fromFile(new java.io.File(context.getCacheDir(), key));
    }

    /** An AdSlot from its JSON. */
    public static e.h.a.b.a a(JSONObject json) {
        return ads.util.AdUtils.parseAdSlotConfig(json);
    }
}
