// Stand-in for the AdColony SDK 4.x AdColonyInterstitial (obfuscated name): b() shows it once, opened then closed.
package app.ads.bridge;

import android.os.Handler;
import android.os.Looper;

public class i_2 {
    /** Id. */
    public final String e_4;
    public final String zoneId;
    /** Expired. */
    public boolean h;
    /** Shown (an ad shows once). */
    public boolean i;
    private final j_2 listener;

    public i_2(String id, String zoneId, j_2 listener) {
        this.e_4 = id;
        this.zoneId = zoneId;
        this.listener = listener;
    }

    /** Show. */
    public boolean b() {
        if (h || i) return false;
        i = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.c(i_2.this);
                listener.b(i_2.this);
            }
        });
        return true;
    }
}
