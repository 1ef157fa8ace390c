// Stand-in for Facebook Audience Network 5.x: the load and show cycle shared by its full-screen ads, no network.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

abstract class FullScreenAd implements Ad {
    final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    AdListener adListener;
    boolean loaded;
    private boolean destroyed;

    FullScreenAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /** A fill on the main thread; a placement id that is missing is refused as Audience Network does. */
    @Override
    public void loadAd() {
        answerLoad(placementId != null && !placementId.isEmpty(), "Invalid placement id");
    }

    /** A bid payload is the ad itself: loads when one is given. */
    public void loadAdFromBid(String bidPayload) {
        answerLoad(bidPayload != null && !bidPayload.isEmpty(), "Invalid bid payload");
    }

    private void answerLoad(final boolean fill, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) return;
                loaded = fill;
                if (adListener == null) return;
                if (fill) adListener.onAdLoaded(FullScreenAd.this);
                else adListener.onError(FullScreenAd.this, new AdError(AdError.NO_FILL_ERROR_CODE, error));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    /** Shows a loaded ad on the main thread: its impression, then, in a later message, the rest of its showing. */
    public boolean show() {
        if (!loaded || destroyed) return false;
        loaded = false;
        // Nothing appears on screen: the impression and then the display and dismissal (or
        // completion and close) arrive in two main-thread messages, where Audience Network opens
        // an ad screen and waits for the user to close it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) return;
                adListener.onLoggingImpression(FullScreenAd.this);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onShown();
                    }
                });
            }
        });
        return true;
    }

    abstract void onShown();

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
