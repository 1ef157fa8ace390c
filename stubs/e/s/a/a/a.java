// Stand-in for ironSource mediation SDK 6.x demand-only interstitial entry (obfuscated name): a.n(id) shows an instance once.
package e.s.a.a;

import ad.integration.util.IntegrationHelper;

public class a {
    public static final a a = new a();

    public void n(String instanceId) {
        IntegrationHelper.showDemandOnlyInterstitial(instanceId);
    }
}
