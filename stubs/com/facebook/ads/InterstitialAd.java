// Stand-in for Facebook Audience Network 5.x (interstitial ad).
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.adListener = listener;
    }

    /**
     * Dismissed at once, with no user action.
     */
    @Override
    void onShown() {
        InterstitialAdListener listener = (InterstitialAdListener) adListener;
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
    }
}
