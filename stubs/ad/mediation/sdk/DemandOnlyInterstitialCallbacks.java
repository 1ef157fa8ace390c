// Stand-in for ironSource mediation SDK 6.x demand-only interstitial callback hub (renamed): hands show failures to the app's listener.
package ad.mediation.sdk;

import ad.mediation.sdk.logger.SmashError;
import ads.mediation.rewarded.t;

public class DemandOnlyInterstitialCallbacks {
    public static final DemandOnlyInterstitialCallbacks instance = new DemandOnlyInterstitialCallbacks();

    public void onInterstitialAdShowFailed(String instanceId, SmashError error) {
        if (t.b.a_4 != null) {
            t.b.a_4.onInterstitialAdShowFailed(instanceId, error);
        }
    }
}
