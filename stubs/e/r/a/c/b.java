// Stand-in for InMobi SDK 9.x InterstitialAdEventListener (obfuscated name).
package e.r.a.c;

import com.inmobi.ads.InMobiAdRequestStatus;

import java.util.Map;

public abstract class b {
    /** Load failed. */
    public void a(e.r.a.a ad, InMobiAdRequestStatus status) {
    }

    /** Load succeeded. */
    public void d(e.r.a.a ad) {
    }

    /** Will display. */
    public void c(e.r.a.a ad) {
    }

    /** Displayed. */
    public void e(e.r.a.a ad) {
    }

    /** Clicked. */
    public void a(e.r.a.a ad, Map<Object, Object> params) {
    }

    /** Rewards unlocked. */
    public void b(e.r.a.a ad, Map<Object, Object> rewards) {
    }

    /** Dismissed. */
    public void a(e.r.a.a ad) {
    }

    /** Display failed. */
    public void b(e.r.a.a ad) {
    }
}
