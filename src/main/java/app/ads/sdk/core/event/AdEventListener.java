package app.ads.sdk.core.event;

/**
 * The ad SDK's events of one ad, as the app hears them.
 */
public interface AdEventListener {
    void onAdOpened();

    void onAdLoadSucceed(String unitId);

    void onVideoStart(String unitId);

    void onVideoComplete(String unitId);

    void onVideoError(String message);

    void onAdOpenFailed(String message);

    void onAdClosed(boolean rewarded, String rewardName, float value);

    void onAdClicked(boolean isVideoClicked, String unitId);

    void onAdLoadFailed(String message);
}
