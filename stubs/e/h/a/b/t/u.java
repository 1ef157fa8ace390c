// Stand-in for the Pangle (ByteDance) open ad SDK 2.x holder of the ad an activity is about to show (obfuscated name).
package e.h.a.b.t;

public class u {
    private static final u instance = new u();

    public adsdk.core.model.AdModel c;
    public e.h.a.b.p.a d;
    public e.h.a.b.o.a e;

    public static u b() {
        return instance;
    }

    /** Clears it. */
    public void a() {
        c = null;
        d = null;
        e = null;
    }
}
