// Stand-in for the Pangle (ByteDance) open ad SDK 2.x TTFullScreenVideoAd implementation (obfuscated name).
package e.h.a.b.t;

import android.content.Context;

public class a0 implements e.h.a.b.o {
    public final Context a_4;
    public final adsdk.core.model.AdModel b_3;
    public final e.h.a.b.a c;
    public e.h.a.b.o.a d;
    /** Show the download bar; the video is cached. */
    public boolean e_4 = true;
    public boolean f;

    public a0(Context context, e.h.a.b.a slot, adsdk.core.model.AdModel ad) {
        this.a_4 = context;
        this.c = slot;
        this.b_3 = ad;
    }

    /** The video cache key in a cache folder. */
    public String a(String dir, boolean multiProcess) {
        return dir + "/" + c.a_4;
    }
}
