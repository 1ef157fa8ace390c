// Stand-in for ironSource mediation SDK 6.x RewardedVideoManager (renamed): the waterfall's smashes, the current placement, the app's listener.
package ads.mediation.rewarded;

import com.ironsource.mediationsdk.AbstractSmash;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.utils.CappingManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ad.mediation.sdk.logger.SmashError;
import ad.mediation.sdk.model.RewardedVideoPlacement;
import ad.mediation.sdk.utils.EventUtils;
import ads.mediation.analytics.LogEvent;
import ads.mediation.rewarded.events.EventManager;
import ads.mediation.rewarded.listeners.ManagerCallback;

public class RewardedVideoManager implements ManagerCallback {
    /** The app's rewarded video listener. */
    public interface Listener {
        void onRewardedVideoAvailabilityChanged(boolean available);

        void onRewardedVideoAdOpened();

        void onRewardedVideoAdClicked(RewardedVideoPlacement placement);

        void onRewardedVideoAdRewarded(RewardedVideoPlacement placement);

        void onRewardedVideoAdShowFailed(SmashError error);

        void onRewardedVideoAdClosed();
    }

    public final IronSourceLogger logger = new IronSourceLogger();
    public final List<AbstractSmash> smashes = new CopyOnWriteArrayList<>();
    public final CappingManager cappingManager = new CappingManager();
    public final Listener rewardedVideoListener;
    /** The placement of the ad being shown. */
    public RewardedVideoPlacement currentPlacement;
    public String userId;
    /** Is an ad being shown. */
    public boolean showing;

    public RewardedVideoManager(Listener rewardedVideoListener) {
        this.rewardedVideoListener = rewardedVideoListener;
    }

    public String getPlacementName() {
        return currentPlacement == null ? null : currentPlacement.placementName;
    }

    public void logSmashEvent(int eventId, AbstractSmash smash, Object[][] params) {
        JSONObject data = EventUtils.createEventParams(smash);
        if (params != null) {
            try {
                for (Object[] param : params) {
                    data.put(param[0].toString(), param[1]);
                }
            } catch (JSONException e) {
                logger.a(IronSourceLogger.IronSourceTag.INTERNAL, "logSmashEvent " + eventId, e);
            }
        }
        EventManager.getInstance().log(new LogEvent(eventId, data));
    }

    public void endShow() {
        showing = false;
    }

    /** Tells the app whether any smash has an ad now. */
    public void notifyAvailability(boolean available, AbstractSmash smash) {
        boolean any = false;
        for (AbstractSmash each : smashes) {
            any |= each.a_4 == AbstractSmash.MEDIATION_STATE.AVAILABLE;
        }
        rewardedVideoListener.onRewardedVideoAvailabilityChanged(any);
    }
}
