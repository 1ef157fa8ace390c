/*
 * Inherits all three forwards from the interstitial adapter and adds no callbacks of its own.
 */
package app.sdk.wrapper;

import com.velsavan.ad.AdListener;

/** Hands the mediation's rewarded video events on to the game's listener, as the interstitial one does. */
public class RewardedVideoListenerAdapter extends InterstitialListenerAdapter {
    public RewardedVideoListenerAdapter(AdListener listener) {
        super(listener);
    }
}
