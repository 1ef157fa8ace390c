// Stand-in for ironSource mediation SDK 6.x ISDemandOnlyInterstitialListener (obfuscated name): what the SDK tells the app of each instance.
package e.t.c.g1;

import ad.mediation.sdk.logger.SmashError;

public interface g_2 {
    void onInterstitialAdReady(String instanceId);

    void onInterstitialAdLoadFailed(String instanceId, SmashError error);

    void onInterstitialAdOpened(String instanceId);

    void onInterstitialAdClosed(String instanceId);

    void onInterstitialAdShowFailed(String instanceId, SmashError error);
}
