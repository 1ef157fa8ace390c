// Stand-in for InMobi SDK 9.x InMobiInterstitial (obfuscated name): a() loads through the SDK's ad-unit controller, b() shows, answering on the main thread; a load, its end, the show and its dismissal go to the SDK's telemetry events.
package e.r.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.InMobiAdRequestStatus;

import java.util.HashMap;
import java.util.Map;

import app.telemetry.AdCallbackTask;
import app.telemetry.AdController;
import app.telemetry.AdRequestHandler;
import app.telemetry.AdRequestListener;

public class a {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long placementId;
    private final e.r.a.c.b listener;
    public final AdController controller;
    public final AdRequestHandler requestHandler;
    private boolean ready;

    public a(Context context, long placementId, e.r.a.c.b listener) {
        this.placementId = placementId;
        this.listener = listener;
        this.requestHandler = new AdRequestHandler(new AdRequestListener() {
            @Override
            public void onRequestDone() {
                requestHandler.state = 2;
                ready = true;
                track("AdLoadSucceeded");
                if (a.this.listener != null) a.this.listener.d(a.this);
            }

            @Override
            public void onRequestFailed(InMobiAdRequestStatus status) {
                ready = false;
                track("AdLoadFailed");
                if (a.this.listener != null) a.this.listener.a(a.this, status);
            }

            /** Will display. */
            @Override
            public void onRequestStarted() {
                if (a.this.listener != null) a.this.listener.c(a.this);
            }

            /** Dismissed. */
            @Override
            public void onRequestCompleted() {
                requestHandler.state = 0;
                track("AdDismissed");
                if (a.this.listener != null) a.this.listener.a(a.this);
            }
        }) {
            @Override
            public AdController getCurrentAd() {
                return controller;
            }
        };
        this.controller = new AdController(context, placementId, 1, requestHandler);
    }

    /** Load: refused while one loads or shows; fails before init or for an invalid placement id. */
    public void a() {
        if (!requestHandler.canStartLoad(AdController.TAG, String.valueOf(placementId))) return;
        track("AdLoadRequested");
        String error = !e.r.d.a.initialized ? "SDK not initialized" : placementId <= 0 ? "Invalid placement id" : null;
        if (error != null) {
            requestHandler.onLoadError(null, new InMobiAdRequestStatus(error));
            return;
        }
        requestHandler.state = 1;
        controller.load();
    }

    /** Records the event in the SDK's telemetry store, which its scheduler uploads. */
    private void track(String event) {
        e.r.d.a.telemetryEvents.add("{\"event\":\"" + event + "\",\"placementId\":" + placementId
                + ",\"ts\":" + System.currentTimeMillis() + "}");
    }

    public boolean isReady() {
        return ready;
    }

    /** Show: will display, displayed, rewards unlocked, dismissed; a show before a load fails. */
    public void b() {
        final boolean canShow = ready;
        ready = false;
        if (!canShow) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.b(a.this);
                }
            });
            return;
        }
        requestHandler.onLoadStart();
        handler.post(new Runnable() {
            @Override
            public void run() {
                requestHandler.state = 5;
                track("AdShown");
                if (listener != null) {
                    listener.e(a.this);
                    Map<Object, Object> rewards = new HashMap<>();
                    listener.b(a.this, rewards);
                }
                handler.post(new AdCallbackTask(requestHandler));
            }
        });
    }
}
