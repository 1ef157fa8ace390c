// Stand-in for the Mintegral SDK 14.x video controller (obfuscated name): a(bool, id) loads, a(bool) tells ready, a(rewardId, userId) shows; on the main thread, no network.
package e.u.a.o.b;

import android.os.Handler;
import android.os.Looper;

public class a {
    /** The events a controller reports. */
    public interface Listener {
        void onLoadSuccess(String unitId);

        void onVideoLoadFail(String message);

        void onAdShow();

        void onAdClose(boolean completed);

        void onShowFail(String message);
    }

    /** Hands events to a listener on the main thread. */
    public static class e_2 {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Listener listener;
        public final String unitId;

        public e_2(Listener listener, String unitId, Object extra) {
            this.listener = listener;
            this.unitId = unitId;
        }

        void post(Runnable event) {
            if (listener != null) handler.post(event);
        }
    }

    public final String k;
    public final boolean interstitial;
    /** Ad format setting, listener, its event poster. */
    public int l;
    public Listener f;
    public e_2 g;
    private boolean ready;

    public a(String unitId, boolean interstitial) {
        this.k = unitId;
        this.interstitial = interstitial;
    }

    /** Load. */
    public void a(boolean reload, String token) {
        if (g == null) return;
        g.post(new Runnable() {
            @Override
            public void run() {
                if (k == null || k.isEmpty() || !e.u.a.d.d.c_2.f().started) {
                    f.onVideoLoadFail("Mintegral is not started or the unit id is empty");
                    return;
                }
                ready = true;
                f.onLoadSuccess(k);
            }
        });
    }

    /** Ready to show. */
    public boolean a(boolean interstitialAd) {
        return ready;
    }

    /** Show once. */
    public void a(String rewardId, String userId) {
        final boolean canShow = ready;
        ready = false;
        if (g == null) return;
        g.post(new Runnable() {
            @Override
            public void run() {
                if (!canShow) {
                    f.onShowFail("Ad is not ready");
                    return;
                }
                f.onAdShow();
                f.onAdClose(true);
            }
        });
    }
}
