// Stand-in for the Mintegral SDK 14.x MTGRewardVideoHandler (obfuscated name): a_4 is its controller.
package e.u.a.m;

import android.content.Context;

public class e_2 {
    public final e.u.a.o.b.a a_4;

    public e_2(Context context, String unitId) {
        this.a_4 = new e.u.a.o.b.a(unitId, false);
    }
}
