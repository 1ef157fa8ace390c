// Stand-in for InMobi SDK 9.x InMobiInterstitial (obfuscated name): a() loads, b() shows, on the main thread.
package e.r.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.InMobiAdRequestStatus;

import java.util.HashMap;
import java.util.Map;

public class a {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long placementId;
    private final e.r.a.c.b listener;
    private boolean ready;

    public a(Context context, long placementId, e.r.a.c.b listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /** Load: fills once the SDK is initialized and the placement id is valid. */
    public void a() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String error = !e.r.d.a.initialized ? "SDK not initialized" : placementId <= 0 ? "Invalid placement id" : null;
                ready = error == null;
                if (listener == null) return;
                if (ready) listener.d(a.this);
                else listener.a(a.this, new InMobiAdRequestStatus(error));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Show: will display, displayed, rewards unlocked, dismissed; a show before a load fails. */
    public void b() {
        final boolean canShow = ready;
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (!canShow) {
                    listener.b(a.this);
                    return;
                }
                listener.c(a.this);
                listener.e(a.this);
                Map<Object, Object> rewards = new HashMap<>();
                listener.b(a.this, rewards);
                listener.a(a.this);
            }
        });
    }
}
