// Stand-in for Vungle SDK 6.x load callback wrapper (renamed): hands a load's end to the caller's LoadAdCallback on its executor.
package ad.engine;

import com.vungle.warren.error.VungleException;

import java.util.concurrent.Executor;

import ad.engine.model.Advertisement;
import ad.engine.model.Placement;
import e.a0.a.q;

public class AdRequestCallback {
    public final q callback;
    public final Executor executor;

    public AdRequestCallback(q callback, Executor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void onError(final VungleException error, final String placement, String adId) {
        if (callback == null) return;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callback.a(placement, error);
            }
        });
    }

    /** Tells the caller that the placement's ad is ready. */
    public static class Delivery implements Runnable {
        public final AdRequestCallback listener;
        public final String placement;
        public final Placement placementModel;
        public final Advertisement advertisement;

        public Delivery(AdRequestCallback listener, String placement, Placement placementModel, Advertisement advertisement) {
            this.listener = listener;
            this.placement = placement;
            this.placementModel = placementModel;
            this.advertisement = advertisement;
        }

        @Override
        public void run() {
            if (listener.callback != null) listener.callback.a(placement);
        }
    }
}
