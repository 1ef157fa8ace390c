// Stand-in for ironSource mediation SDK 6.x demand-only interstitial entry (obfuscated name): a.n(id) shows an instance once.
package e.s.a.a;

import com.ironsource.mediationsdk.logger.IronSourceLogger;

import ads.mediation.rewarded.g0;

public class a {
    public static final a a = new a();

    public void n(String instanceId) {
        g0 sdk = g0.n();
        if (!sdk.readyInterstitials.remove(instanceId)) {
            sdk.f.a(IronSourceLogger.IronSourceTag.API, "showISDemandOnlyInterstitial: " + instanceId + " is not ready", 3);
        }
    }
}
