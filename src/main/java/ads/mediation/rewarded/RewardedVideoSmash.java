/*
 * Drives one rewarded-video ad source for the mediation layer. initAd and fetchVideo ask the
 * object in b to load an ad, and results come back through the AdEventListener methods here. Each
 * load sets isLoading and loadStartTime; setAvailability consumes the flag to log the first result
 * with its duration, then updates the mediation state and tells the manager. Show-time callbacks
 * (opened, visible, clicked, rewarded, closed, show failed) log events and forward to the
 * manager's app listener, reading placement and logger from the manager. Closing an ad also
 * reloads every other source whose state is NOT_AVAILABLE, then this one.
 */
package ads.mediation.rewarded;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.ironsource.mediationsdk.AbstractSmash;
import com.ironsource.mediationsdk.logger.IronSourceLogger;

import ads.mediation.analytics.LogEvent;
import ads.mediation.rewarded.events.EventManager;
import ad.mediation.sdk.logger.SmashError;
import ad.mediation.sdk.model.RewardedVideoPlacement;
import ads.mediation.rewarded.model.SmashConfig;
import ads.mediation.rewarded.listeners.AdEventListener;
import ads.mediation.rewarded.listeners.ManagerCallback;
import ad.mediation.sdk.utils.EventUtils;

import java.util.Date;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardedVideoSmash extends AbstractSmash implements AdEventListener {
    /**
     * Every callback casts this to RewardedVideoManager, so anything else set here throws
     * ClassCastException. When it is null, the callbacks do nothing, except that
     * onRewardedVideoAdClosed still reloads this source.
     */
    public ManagerCallback listener;

    /**
     * Wall-clock milliseconds taken when initAd or fetchVideo starts a load; setAvailability and
     * onLoadFailed measure durations from it.
     */
    public long loadStartTime;
    public JSONObject adConfig;

    /**
     * Atomic because setAvailability clears it with compareAndSet, so only one availability result
     * per load is logged as the load's outcome.
     */
    public AtomicBoolean isLoading;

    /**
     * Converted to milliseconds in initAd before scheduling the init timer.
     */
    public int initTimeoutSeconds;

    public RewardedVideoSmash(SmashConfig config, int initTimeoutSeconds) {
        super(config);
        adConfig = config.settings;
        // Each limit falls back to 99 when its key is absent from the settings.
        m = adConfig.optInt("maxAdsPerIteration", 99);
        n = adConfig.optInt("maxAdsPerSession", 99);
        o = adConfig.optInt("maxAdsPerDay", 99);
        adConfig.optString("requestUrl");
        isLoading = new AtomicBoolean(false);
        this.initTimeoutSeconds = initTimeoutSeconds;
    }

// =================================================================================================
// Rewarded Video specific methods
// =================================================================================================

    public void initAd(Activity activity, String adUnit, String app) {
        try {
            r();

            k = new Timer();
            // The int product gives milliseconds, e.g. 30 seconds schedules InitTimerTask after
            // 30000 ms.
            k.schedule(new InitTimerTask(this), initTimeoutSeconds * 1000);
        } catch (Exception e) {
            // A timer failure is reported here but does not stop the adapter init below.
            a("startInitTimer", e.getLocalizedMessage());
        }
        if (b != null) {
            isLoading.set(true);
            loadStartTime = new Date().getTime();

            // This object is registered as listener before the init call, so results the init
            // produces are routed back to this source.
            b.addRewardedVideoListener(this);
            q.a(IronSourceLogger.IronSourceTag.ADAPTER_API, e_4 + ":initRewardedVideo()", 1);
            b.initRewardedVideo(activity, adUnit, app, adConfig, this);
        }
    }

    @Override
    public void onAdRewarded() {
        ManagerCallback listener = this.listener;
        if (listener != null) {
            // The manager supplies the logger, current placement, capping manager and the
            // app-facing listener used below.
            RewardedVideoManager manager = (RewardedVideoManager) listener;
            manager.logger.a(IronSourceLogger.IronSourceTag.ADAPTER_CALLBACK, e_4 + ":onRewardedVideoAdRewarded()", 1);
            // With no placement chosen yet, the default placement from the server configuration is
            // used and stored on the manager.
            if (manager.currentPlacement == null) {
                manager.currentPlacement = MediationController.getInstance().serverResponse.configurations
                        .rewardedVideoConfig.getDefaultPlacement();
            }
            JSONObject data = EventUtils.createEventParams(this);
            // A JSONException stops adding the remaining reward fields, but the event is still
            // logged with what was added.
            try {
                if (manager.currentPlacement != null) {
                    data.put("placement", manager.getPlacementName());
                    data.put("rewardName", manager.currentPlacement.rewardName);
                    data.put("rewardAmount", manager.currentPlacement.rewardAmount);
                } else {
                    manager.logger.a(IronSourceLogger.IronSourceTag.INTERNAL, "mCurrentPlacement is null", 3);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogEvent event = new LogEvent(1010, data);
            // Extra fields are added only when a user id is set. For example, timestamp 1234 and
            // user id "u1" hash the string "1234u1" followed by the result of n().
            if (!TextUtils.isEmpty(manager.userId)) {
                event.addData("transId",
                        EventUtils.hash(Long.toString(event.timestamp) + manager.userId + n()));
                if (!TextUtils.isEmpty(MediationController.getInstance().getDynamicUserId())) {
                    event.addData("dynamicUserId", MediationController.getInstance().getDynamicUserId());
                }
                Map<String, String> customParams = MediationController.getInstance().getCustomParams();
                if (customParams != null) {
                    for (String key : customParams.keySet()) {
                        // Each custom parameter gets a "custom_" prefix, e.g. key "level" becomes
                        // "custom_level".
                        event.addData("custom_" + key, customParams.get(key));
                    }
                }
            }
            EventManager.getInstance().log(event);
            RewardedVideoPlacement placement = manager.currentPlacement;
            if (placement != null) {
                // The app is told of the reward only when a placement exists, even after the
                // default fallback above.
                manager.rewardedVideoListener.onRewardedVideoAdRewarded(placement);
            } else {
                manager.logger.a(IronSourceLogger.IronSourceTag.INTERNAL, "mCurrentPlacement is null", 3);
            }
        }
    }

    @Override
    public void onAdShowFailed(SmashError SmashError) {
        ManagerCallback listener = this.listener;
        if (listener != null) {
            RewardedVideoManager manager = (RewardedVideoManager) listener;
            manager.logger.a(IronSourceLogger.IronSourceTag.ADAPTER_CALLBACK,
                    e_4 + ":onRewardedVideoAdShowFailed(" + SmashError + ")", 1);
            manager.logSmashEvent(1202, this, new Object[][]{{"placement", manager.getPlacementName()},
                    {"errorCode", SmashError.errorCode}, {"reason", SmashError.errorReason}});
            // The manager ends the show before the app hears of the failure.
            manager.endShow();
            manager.rewardedVideoListener.onRewardedVideoAdShowFailed(SmashError);
        }
    }

    @Override
    public void onAdVisible() {
        ManagerCallback listener = this.listener;
        if (listener != null) {
            RewardedVideoManager manager = (RewardedVideoManager) listener;
            manager.logger.a(IronSourceLogger.IronSourceTag.ADAPTER_CALLBACK, e_4 + ":onRewardedVideoAdVisible()", 1);
            // Unlike the clicked and rewarded callbacks, this one does not fall back to the
            // default placement, so it logs nothing until one is set.
            if (manager.currentPlacement != null) {
                manager.logSmashEvent(1206, this, new Object[][]{{"placement", manager.getPlacementName()}});
            } else {
                manager.logger.a(IronSourceLogger.IronSourceTag.INTERNAL, "mCurrentPlacement is null", 3);
            }
        }
    }

    @Override
    public void l() {
        // j is reset to 0, then the state is re-derived from what the adapter reports right now.
        j = 0;
        a(isAvailable() ? AbstractSmash.MEDIATION_STATE.AVAILABLE : AbstractSmash.MEDIATION_STATE.NOT_AVAILABLE);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        ManagerCallback listener = this.listener;
        if (listener != null) {
            RewardedVideoManager manager = (RewardedVideoManager) listener;
            manager.logger.a(IronSourceLogger.IronSourceTag.ADAPTER_CALLBACK, e_4 + ":onRewardedVideoAdClosed()", 1);
            boolean otherAvailable = false;
            try {
                // The check covers every smash of the manager, this one included, and stops at the
                // first available one.
                for (AbstractSmash smash : manager.smashes) {
                    if (((RewardedVideoSmash) smash).isAvailable()) {
                        manager.logger.a(IronSourceLogger.IronSourceTag.INTERNAL, smash.e_4 + " has available RV", 0);
                        otherAvailable = true;
                        break;
                    }
                }
            } catch (Throwable e) {
                manager.logger.a(IronSourceLogger.IronSourceTag.INTERNAL, "Failed to check RV availability", 0);
            }
            manager.logSmashEvent(1203, this,
                    new Object[][]{{"placement", manager.getPlacementName()},
                            {"ext1", "otherRVAvailable = " + (otherAvailable ? "true" : "false")}});
            // Event 1001 is logged only when o() is false and the capping manager does not cap
            // this source.
            if (!o() && !manager.cappingManager.isCapped(this)) {
                manager.logSmashEvent(1001, this, null);
            }
            manager.endShow();
            manager.rewardedVideoListener.onRewardedVideoAdClosed();
            // reload every other smash that has no ad ready
            for (AbstractSmash smash : manager.smashes) {
                manager.logger.a(IronSourceLogger.IronSourceTag.INTERNAL,
                        "Fetch on ad closed, iterating on: " + smash.e_4 + ", Status: " + smash.a_4, 0);
                // Only smashes in NOT_AVAILABLE are reloaded; available or capped ones are left
                // alone.
                if (smash.a_4 == AbstractSmash.MEDIATION_STATE.NOT_AVAILABLE) {
                    try {
                        // This smash is skipped here because the fetchVideo call after the loop
                        // reloads it, even when there is no listener.
                        if (!smash.e_4.equals(e_4)) {
                            manager.logger.a(IronSourceLogger.IronSourceTag.INTERNAL, smash.e_4 + ":reload smash", 1);
                            ((RewardedVideoSmash) smash).fetchVideo();
                            manager.logSmashEvent(1001, smash, null);
                        }
                    } catch (Throwable e) {
                        manager.logger.a(IronSourceLogger.IronSourceTag.NATIVE,
                                smash.e_4 + " Failed to call fetchVideo(), " + e.getLocalizedMessage(), 1);
                    }
                }
            }
        }
        fetchVideo();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        ManagerCallback listener = this.listener;
        if (listener != null) {
            RewardedVideoManager manager = (RewardedVideoManager) listener;
            manager.logger.a(IronSourceLogger.IronSourceTag.ADAPTER_CALLBACK, e_4 + ":onRewardedVideoAdOpened()", 1);
            manager.logSmashEvent(1005, this, new Object[][]{{"placement", manager.getPlacementName()}});
            manager.rewardedVideoListener.onRewardedVideoAdOpened();
        }
    }

    public void fetchVideo() {
        if (b != null) {
            // A capped source does not start a timed load, so its next availability result is
            // logged as 1207 or 1208 without a duration.
            if (a_4 != AbstractSmash.MEDIATION_STATE.CAPPED_PER_DAY && a_4 != AbstractSmash.MEDIATION_STATE.CAPPED_PER_SESSION) {
                isLoading.set(true);
                loadStartTime = new Date().getTime();
            }
            q.a(IronSourceLogger.IronSourceTag.ADAPTER_API, e_4 + ":fetchRewardedVideo()", 1);
            // The fetch is still issued even in a capped state.
            b.fetchRewardedVideo(adConfig);
        }
    }

    public boolean isAvailable() {
        boolean isAvailable = false;
        // Without b the source is reported as unavailable without asking anything.
        if (b != null) {
            q.a(IronSourceLogger.IronSourceTag.ADAPTER_API, e_4 + ":isRewardedVideoAvailable()", 1);
            isAvailable = b.isRewardedVideoAvailable(adConfig);
        }
        return isAvailable;
    }

    @Override
    public void setAvailability(boolean available) {
        // Locked so that the load flag, the state change and the manager notice from two callbacks
        // cannot interleave.
        synchronized (this) {
            r();

            // Only the first result after initAd or fetchVideo counts as the end of a load, since
            // compareAndSet clears the flag. That result is logged with its duration (1002 or
            // 1200); any later availability change is logged as 1207 or 1208 without a duration.
            if (isLoading.compareAndSet(true, false)) {
                long doneLoadingTime = new Date().getTime() - loadStartTime;
                logProviderEvent(available ? 1002 : 1200, new Object[][]{{"duration", doneLoadingTime}});
            } else {
                logProviderEvent(available ? 1207 : 1208, null);
            }

            // When q() is false, the event above is still logged, but the state and the manager
            // stay unchanged.
            if (!q()) {
                return;
            }

            // Repeated results change nothing: true while already AVAILABLE, or false while
            // NOT_AVAILABLE, returns here, so the manager hears only real transitions.
            if (available && a_4 == AbstractSmash.MEDIATION_STATE.AVAILABLE
                    || !available && a_4 == AbstractSmash.MEDIATION_STATE.NOT_AVAILABLE) {
                return;
            }

            a(available ? AbstractSmash.MEDIATION_STATE.AVAILABLE : AbstractSmash.MEDIATION_STATE.NOT_AVAILABLE);

            if (this.listener != null) {
                ((RewardedVideoManager) this.listener).notifyAvailability(available, this);
            }
        }
    }

    @Override
    public void onAdClicked() {
        ManagerCallback listener = this.listener;
        if (listener != null) {
            RewardedVideoManager manager = (RewardedVideoManager) listener;
            manager.logger.a(IronSourceLogger.IronSourceTag.ADAPTER_CALLBACK, e_4 + ":onRewardedVideoAdClicked()", 1);
            if (manager.currentPlacement == null) {
                manager.currentPlacement = MediationController.getInstance().serverResponse.configurations
                        .rewardedVideoConfig.getDefaultPlacement();
            }
            // Without any placement, even after the default fallback, neither the click event nor
            // the app callback happens.
            if (manager.currentPlacement == null) {
                manager.logger.a(IronSourceLogger.IronSourceTag.INTERNAL, "mCurrentPlacement is null", 3);
            } else {
                manager.logSmashEvent(1006, this, new Object[][]{{"placement", manager.getPlacementName()}});
                manager.rewardedVideoListener.onRewardedVideoAdClicked(manager.currentPlacement);
            }
        }
    }

    /**
     * Starts from the common provider parameters and logs the event whether or not extra
     * parameters are given.
     */
    public final void logProviderEvent(int eventId, Object[][] additionalParams) {
        JSONObject data = EventUtils.createEventParams(this);
        if (additionalParams != null) {
            try {
                // Each entry is a pair: index 0 gives the key through toString, index 1 the value.
                for (Object[] param : additionalParams) {
                    data.put(param[0].toString(), param[1]);
                }
            } catch (Exception e) {
                q.a(IronSourceLogger.IronSourceTag.INTERNAL,
                        "RewardedVideoSmash logProviderEvent " + Log.getStackTraceString(e), 3);
            }
        }
        LogEvent event = new LogEvent(eventId, data);
        EventManager.getInstance().log(event);
    }

    @Override
    public void onLoadFailed(SmashError error) {
        // isLoading is left set here, so a later setAvailability result is still logged as the
        // load's outcome with its duration.
        long duration = new Date().getTime() - loadStartTime;
        logProviderEvent(1212,
                new Object[][]{{"errorCode", error.errorCode}, {"reason", error.errorReason}, {"duration", duration}});
    }

    @Override
    public void e() {

    }

    @Override
    public void f() {

    }

    @Override
    public String m() {
        // Fixed type name for this ad unit kind.
        return "rewardedvideo";
    }
}
