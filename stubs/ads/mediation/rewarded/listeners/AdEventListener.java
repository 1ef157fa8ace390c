// Stand-in for ironSource mediation SDK 6.x RewardedVideoSmashListener (renamed): what an adapter tells its smash.
package ads.mediation.rewarded.listeners;

import ad.mediation.sdk.logger.SmashError;

public interface AdEventListener {
    void setAvailability(boolean available);

    void onLoadFailed(SmashError error);

    void onRewardedVideoAdOpened();

    void onAdVisible();

    void onAdClicked();

    void onAdRewarded();

    void onAdShowFailed(SmashError error);

    void onRewardedVideoAdClosed();
}
