// Stand-in for the AdColony SDK 4.x AdColony class (obfuscated name): configure and request answered on the main thread, no network.
package app.ads.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import d.a0.d_2;

public class b {
    private static final Set<String> zones = new HashSet<>();
    private static int nextId;
    /** The app's context, kept at configure. */
    static Context context;

    /** Configure with an app id and the zones the app uses. */
    public static boolean a(Activity activity, String appId, String[] zoneIds) {
        if (appId == null || appId.isEmpty() || zoneIds == null) return false;
        zones.addAll(Arrays.asList(zoneIds));
        context = activity.getApplicationContext();
        d_2.f = true;
        return true;
    }

    /** Requests an interstitial for a zone: filled when the zone was configured, else not filled. */
    public static boolean a(final String zoneId, final j_2 listener) {
        if (!d_2.f || listener == null) return false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!zones.contains(zoneId)) {
                    listener.a(new n_2(zoneId));
                    return;
                }
                i_2 ad = new i_2(String.valueOf(++nextId), zoneId, listener);
                d_2.a().f().b.put(ad.e_4, ad);
                listener.d(ad);
            }
        });
        return true;
    }

    /** The SDK version. */
    public static String c() {
        return "4.1.4";
    }
}
