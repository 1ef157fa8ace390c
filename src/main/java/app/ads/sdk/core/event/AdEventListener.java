/*
 * Callbacks for one ad's load, open, video and close events, each carrying a unit id or an error
 * message.
 */
package app.ads.sdk.core.event;

/**
 * The ad SDK's events of one ad, as the app hears them; its controller (e.u.a.o.b.a) reports to it.
 */
public interface AdEventListener extends e.u.a.o.b.a.Listener {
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
