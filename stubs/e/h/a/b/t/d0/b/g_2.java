// Stand-in for the Pangle (ByteDance) open ad SDK 2.x TTRewardVideoAd implementation (obfuscated name).
package e.h.a.b.t.d0.b;

import android.content.Context;

public class g_2 implements e.h.a.b.p {
    public final Context a;
    public final adsdk.core.model.AdModel b;
    public final e.h.a.b.a c;
    public e.h.a.b.p.a d;
    /** Show the download bar, video cached, video cache URL. */
    public boolean e = true;
    public boolean f;
    public String g;

    public g_2(Context context, e.h.a.b.a slot, adsdk.core.model.AdModel ad) {
        this.a = context;
        this.c = slot;
        this.b = ad;
    }
}
