// Stand-in for the Pangle (ByteDance) open ad SDK 2.x TTAdNative implementation (obfuscated name).
package e.h.a.b.t;

import android.content.Context;

import ads.util.AdUtils;
import adsdk.request.AdRequestor;
import e.h.a.b.l_2;

public class x implements l_2 {
    public final AdRequestor a = AdUtils.getAdRequestor();
    public final Context b_3;

    public x(Context context) {
        this.b_3 = context;
    }

    /** Checks a slot before a load. */
    public void a(e.h.a.b.a slot) {
        if (slot == null) throw new IllegalArgumentException("adSlot is null");
    }
}
