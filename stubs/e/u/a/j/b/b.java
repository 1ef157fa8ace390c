// Stand-in for the Mintegral SDK 14.x MTGInterstitialVideoHandler (obfuscated name): a_4 is its controller.
package e.u.a.j.b;

import android.content.Context;

public class b {
    public final e.u.a.o.b.a a_4;

    public b(Context context, String unitId) {
        this.a_4 = new e.u.a.o.b.a(unitId, true);
    }
}
