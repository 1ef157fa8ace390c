// Stand-in for the Mintegral SDK 14.x MTGInterstitialVideoHandler (obfuscated name): the tree's AdLoader2 builds its controller, a_4.
package e.u.a.j.b;

import android.content.Context;

public class b extends ad.loader.AdLoader2 {
    public final e.u.a.o.b.a a_4;

    public b(Context context, String unitId) {
        super(context, unitId);
        this.a_4 = settings;
    }
}
