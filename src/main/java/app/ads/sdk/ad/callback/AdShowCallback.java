/*
 * The SDK calls these across a shown ad's life, from load through start, click and close.
 * isRewardSkipped is the one method where the SDK asks the listener for a value instead of
 * reporting an event.
 */
package app.ads.sdk.ad.callback;

import app.sdk.core.reward.config.Reward;

/**
 * Hears what happens to a shown ad of the SDK.
 */
public interface AdShowCallback {
    void onAdShown();

    void onAdClose(boolean isCompleteView, Reward reward);

    void onAdLoadSucceedForward(String adId);

    void onAdLoadFailed(String errorMessage);

    void onVideoErrorForward(String errorMessage);

    void onAdClicked(boolean isVideoClicked, String adId);

    void onVideoStarted(String adId);

    boolean isRewardSkipped();
}
