// Stand-in for Facebook Audience Network 5.x (rewarded video ad).
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd {
    public RewardedVideoAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.adListener = listener;
    }

    /**
     * Completed without any video played.
     */
    @Override
    void onShown() {
        RewardedVideoAdListener listener = (RewardedVideoAdListener) adListener;
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
    }
}
