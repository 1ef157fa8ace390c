/*
 * Forwards the three interstitial events, with their slot and custom parameters unchanged, to the
 * game's listener.
 */
package app.sdk.wrapper;

import com.velsavan.ad.AdListener;

/** Hands the mediation's interstitial events on to the game's listener. */
public class InterstitialListenerAdapter implements AdListener {
    /**
     * May be null; every forward checks it and then does nothing.
     */
    public final AdListener listener;

    public InterstitialListenerAdapter(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdOpened(String slot, String customParams) {
        if (listener != null) listener.onAdOpened(slot, customParams);
    }

    @Override
    public void onAdOpenFailed(String slot, String customParams) {
        if (listener != null) listener.onAdOpenFailed(slot, customParams);
    }

    @Override
    public void onAdClosed(String slot, String customParams, boolean rewarded) {
        // The rewarded flag is passed through as received.
        if (listener != null) listener.onAdClosed(slot, customParams, rewarded);
    }
}
