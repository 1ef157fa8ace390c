package app.ads.sdk.ad.callback;

import app.sdk.core.reward.config.AdConfig2;

/**
 * Hears what happens to a shown ad of the SDK.
 */
public interface AdShowCallback {
    void onAdShown();

    void onAdClose(boolean isCompleteView, AdConfig2 reward);

    void onAdLoadSucceedForward(String adId);

    void onAdLoadFailed(String errorMessage);

    void onVideoErrorForward(String errorMessage);

    void onAdClicked(boolean isVideoClicked, String adId);

    void onVideoStarted(String adId);

    boolean isRewardSkipped();
}
