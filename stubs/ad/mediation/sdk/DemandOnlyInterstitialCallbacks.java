// Stand-in for ironSource mediation SDK 6.x demand-only interstitial callback hub (renamed): hands show failures to the publisher's listener.
package ad.mediation.sdk;

import ad.mediation.sdk.logger.SmashError;

public class DemandOnlyInterstitialCallbacks {
    public static final DemandOnlyInterstitialCallbacks instance = new DemandOnlyInterstitialCallbacks();

    public interface Listener {
        void onInterstitialAdShowFailed(String instanceId, SmashError error);
    }

    public Listener listener;

    public void onInterstitialAdShowFailed(String instanceId, SmashError error) {
        if (listener != null) {
            listener.onInterstitialAdShowFailed(instanceId, error);
        }
    }
}
