// Stand-in for ironSource mediation SDK 6.x IronSourceObject (renamed): the logger, the demand-only interstitial manager, the server response, the app's user fields.
package ads.mediation.rewarded;

import java.util.Map;

import ad.mediation.sdk.logger.LoggerManager;
import ad.mediation.sdk.model.RewardedVideoPlacement;

public class MediationController {
    private static final MediationController instance = new MediationController();

    public static MediationController getInstance() {
        return instance;
    }

    public final LoggerManager logger = LoggerManager.getLogger();
    public boolean isDemandOnlyInterstitial;
    public DemandOnlyInterstitialManager demandOnlyInterstitialManager;
    /** The init's server response (no server here: no default placement unless one is set). */
    public final ServerResponse serverResponse = new ServerResponse();
    public String dynamicUserId;
    public Map<String, String> customParams;

    public interface DemandOnlyInterstitialManager {
        void showInterstitial(String instanceId);
    }

    /** Hears the outcome of a server fetch. */
    public interface ResponseListener {
    }

    public static class ServerResponse {
        public final Configurations configurations = new Configurations();
    }

    public static class Configurations {
        public final RewardedVideoConfig rewardedVideoConfig = new RewardedVideoConfig();
    }

    public static class RewardedVideoConfig {
        public RewardedVideoPlacement defaultPlacement;

        public RewardedVideoPlacement getDefaultPlacement() {
            return defaultPlacement;
        }
    }

    public String getDynamicUserId() {
        return dynamicUserId;
    }

    public Map<String, String> getCustomParams() {
        return customParams;
    }
}
