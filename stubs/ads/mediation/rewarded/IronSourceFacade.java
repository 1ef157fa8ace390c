// Stand-in for ironSource mediation SDK 6.x IronSourceObject (renamed): the logger and the demand-only interstitial manager.
package ads.mediation.rewarded;

import ad.mediation.sdk.logger.LoggerManager;

public class IronSourceFacade {
    private static final IronSourceFacade instance = new IronSourceFacade();

    public static IronSourceFacade getInstance() {
        return instance;
    }

    public final LoggerManager logger = LoggerManager.getLogger();
    public boolean isDemandOnlyInterstitial;
    public DemandOnlyInterstitialManager demandOnlyInterstitialManager;

    public interface DemandOnlyInterstitialManager {
        void showInterstitial(String instanceId);
    }

    /** Hears the outcome of a server fetch. */
    public interface ResponseListener {
    }
}
