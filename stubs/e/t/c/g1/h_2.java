// Stand-in for ironSource mediation SDK 6.x ISDemandOnlyRewardedVideoListener (obfuscated name): what the SDK tells the app of each instance.
package e.t.c.g1;

import ad.mediation.sdk.logger.SmashError;

public interface h_2 {
    void onRewardedVideoAdLoadSuccess(String instanceId);

    void onRewardedVideoAdLoadFailed(String instanceId, SmashError error);

    void onRewardedVideoAdOpened(String instanceId);

    void onRewardedVideoAdShowFailed(String instanceId, SmashError error);

    void onRewardedVideoAdRewarded(String instanceId);

    void onRewardedVideoAdClosed(String instanceId);
}
