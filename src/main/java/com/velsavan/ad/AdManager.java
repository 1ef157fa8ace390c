/*
 * Acts as the single public entry point of the ad module. Callers reach it through the shared
 * static instance, call init with a host activity, then register listeners, switch ad types and
 * placements on or off, and request interstitials, rewarded videos and banners. Most public calls
 * first check mainActivity and return false, zero or nothing until init has stored it, then hand
 * off to the interstitial, rewarded-video, banner and bidding singletons. Both full-screen show
 * methods share lastShowTime, so one throttle covers them. Interface work is posted through
 * runOnUiThread on the stored activity, and init ends by starting a repeating 5-second cache
 * timer.
 */
package com.velsavan.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.manager.AdCacheLimitation;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.manager.AdInterstitialManager;
import com.velsavan.ad.manager.AdPartnerManager;
import com.velsavan.ad.manager.AdRewardedVideoManager;
import com.velsavan.ad.model.bo.BidInstanceGroup;
import com.velsavan.ad.partner.AdInstanceCreator;
import com.velsavan.ad.partner.PartnerInstanceCreator;
import com.velsavan.ad.ui.BlockPartnerActivity;
import com.velsavan.ad.ui.UserBirthdaySelectorLandscapeActivity;
import com.velsavan.ad.ui.UserBirthdaySelectorLiteActivity;
import com.velsavan.ad.ui.UserBirthdaySelectorPortraitActivity;
import com.velsavan.ad.ui.ZenAdDebugActivity;
import com.velsavan.core.ZenModule;
import com.velsavan.core.ZenUserConsent;
import com.velsavan.crosspromote.CrossPromoteManager;

import app.activity.init.ActivityInitTask;
import app.ad.init.AdInitTask;
import app.ad.init.AdLifecycleCallbacks;
import app.ad.init.CustomizerLifecycleCallbacks;
import ad.banner.BannerView;
import app.ad.placement.BannerRegistry;
import app.ad.placement.BiddingManager;
import app.analytics.ActivityTrackingProvider;
import app.analytics.TrackEventTask;
import app.analytics.TrackingProvider;
import app.analytics.TrackingRegistry;
import app.consent.ui.AdLogger;
import app.consent.ui.ConsentManager;
import app.consent.ui.ModuleRegistry;

import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Map;

/**
 * AdManager, the main entry of whole ad module.
 */
public class AdManager extends ZenModule {
    private static final String TAG = "ZAD:AdManager ->";

    /**
     * Created eagerly when the class loads, so getInstance never returns null, and all module
     * state lives on this one object.
     */
    public static final AdManager instance = new AdManager(); // Singleton
    /**
     * Static so isProduction works without the instance; init overwrites it, and the server URL
     * getters pass it to the customizer to pick a host.
     */
    public static boolean production = false;
    /**
     * Set by init once the consent step is done; it blocks a second init and gates
     * isUserBirthdaySet and the config fetch in setAdjustId.
     */
    public boolean initialized = false;
    /**
     * Null until init gets a non-null activity. Most public methods treat null here as "init not
     * called yet", and the activity hosts runOnUiThread and starts the module's own screens.
     */
    public Activity mainActivity;
    /**
     * Preferences named "zad_local_setting"; init reads its interstitial, rewardedVideo and banner
     * flags to decide whether to start partners at once.
     */
    public SharedPreferences localSettings;
    public AdPartnerManager partnerManager = new AdPartnerManager();
    /**
     * Read at each timer tick; clearing it ends the loop at the next tick, and the callback
     * already posted still runs once.
     */
    public boolean timerRunning = false;
    /**
     * Epoch milliseconds of the last accepted interstitial or rewarded-video request; 0 means none
     * yet, so the first request passes the throttle.
     */
    public long lastShowTime = 0; // Last time of interstitial or rewarded video show

    /**
     * Registered on the application in init for the app's activity lifecycle events.
     */
    public AdLifecycleCallbacks lifecycleCallbacks = new AdLifecycleCallbacks();
    /**
     * userId and adjustId stay null until set; their getters turn null into "", while getChannel
     * returns null as is.
     */
    public String userId = null;
    public String adjustId = null;
    public String channel = null;
    /**
     * Supplies server URLs, the tracking provider and partner instance creation; when null, init
     * leaves those hooks unset.
     */
    public AdManagerCustomizer customizer = null;

    public static AdManager getInstance() {
        return instance;
    }

    public static boolean isProduction() {
        return production;
    }

    /**
     * Returns true when less than 2000 ms have passed since lastShowTime. Example: lastShowTime
     * 10,000 and now 11,500 gives 1,500, so the request is refused; with lastShowTime 0 the gap is
     * the whole epoch time, so it passes.
     */
    public final boolean isTooFrequent() {
        // To handle the case if user change the system time to future.
        if(lastShowTime > Calendar.getInstance().getTimeInMillis()) {
            lastShowTime = 0;
        }

        // At least 2 seconds interval between two ad show request
        long interval = Calendar.getInstance().getTimeInMillis() - lastShowTime;
        if(interval < 2000) {
            AdLogger.e(TAG, "Request show ad too frequently, 2s interval.");
            return true;
        }
        return false;
    }

    /**
     * Listeners given before init are dropped, not queued, so they must be added after init; the
     * add and remove calls for all three ad kinds follow this rule.
     */
    public void addBannerListener(AdBannerListener listener) {
        if (mainActivity == null) {
            AdLogger.e(TAG, "addBannerListener failed, mainActivity is null, should call init first.");
            return;
        }

        BannerRegistry.instance.listeners.add(listener);
    }

    public void addInterstitialListener(AdListener listener) {
        if (mainActivity == null) {
            AdLogger.e(TAG, "addInterstitialListener failed, mainActivity is null, should call init first.");
            return;
        }

        AdInterstitialManager.getInstance().addAdListener(listener);
    }

    public void addRewardedVideoListener(AdListener listener) {
        if (mainActivity == null) {
            AdLogger.e(TAG, "addRewardedVideoListener failed, mainActivity is null, should call init first.");
            return;
        }

        AdRewardedVideoManager.getInstance().addAdListener(listener);
    }

    public Activity getActivity() {
        return mainActivity;
    }

    /**
     * Returns null without a customizer; callers must handle that. The customizer picks the host
     * by the production flag.
     */
    public String getAdConfigServerUrl() {
        if (customizer != null) {
            return customizer.getAdConfigServerUrl(isProduction());
        } else {
            return null;
        }
    }

    /**
     * Builds debug text in a fixed order: interstitial, rewarded video, banner section, then the
     * cache-limit dump. Before init it returns an empty string.
     */
    public String getAdInfo() {
        if(mainActivity == null) {
            return "";
        }

        String info = "";
        info += AdInterstitialManager.getInstance().getAdInfo();
        info += AdRewardedVideoManager.getInstance().getAdInfo();
        BannerRegistry bannerRegistry = BannerRegistry.instance;
        // A missing banner view gets a placeholder line, so the text still has all four parts.
        if (bannerRegistry.bannerView == null) {
            info += "\ninvalid banner manager";
        } else {
            info += "\n===============================" + bannerRegistry.bannerView.getDebugInfo()
                    + "\nBanner height in pixel:" + bannerRegistry.getBannerHeightInPixels()
                    + "\n===============================";
        }
        info += AdCacheLimitation.getInstance().dump();
        return info;
    }

    public String getAdjustId() {
        return adjustId == null ? "" : adjustId;
    }

    /**
     * Returns 0 before init; this is the registry's unscaled height, while the next method returns
     * the pixel value.
     */
    @SuppressWarnings("unused")
    public float getBannerHeight() {
        if (mainActivity == null) {
            AdLogger.e(TAG, "getBannerHeight failed, mainActivity is null, should call init first.");
            return 0;
        }
        return BannerRegistry.instance.getBannerHeight();
    }

    @SuppressWarnings("unused")
    public float getBannerHeightInPixels() {
        if (mainActivity == null) {
            AdLogger.e(TAG, "getBannerHeightInPixels failed, mainActivity is null, should call init first.");
            return 0;
        }
        return BannerRegistry.instance.getBannerHeightInPixels();
    }

    /**
     * Follows the same rule as getAdConfigServerUrl: null without a customizer.
     */
    public String getBiServerUrl() {
        if (customizer != null) {
            return customizer.getBiServerUrl(isProduction());
        } else {
            return null;
        }
    }

    public String getChannel() {
        return channel;
    }

    public AdManagerCustomizer getCustomizer() {
        return customizer;
    }

    @SuppressWarnings("SpellCheckingInspection")
    @Override
    public ModuleType getModuleType() {
        return ModuleType.ZENAd;
    }

    @Override
    public String getModuleVersion() {
        return "0.8.6";
    }

    public AdPartnerManager getPartnerManager() {
        return partnerManager;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    /**
     * Returns false before init, so a caller cannot tell "not initialized" from "no ad cached"
     * except through the log.
     */
    public boolean hasInterstitial(String placement) {
        if (mainActivity == null) {
            AdLogger.e(TAG, "hasInterstitial failed, mainActivity is null, should call init first.");
            return false;
        }
        return AdInterstitialManager.getInstance().hasAd(placement);
    }

    public boolean hasRewardedVideo(String placement) {
        if (mainActivity == null) {
            AdLogger.e(TAG, "hasRewardedVideo failed, mainActivity is null, should call init first.");
            return false;
        }
        return AdRewardedVideoManager.getInstance().hasAd(placement);
    }

    /**
     * The view is read inside the posted task, so whichever banner view is registered when the
     * task runs gets hidden; with none, the task does nothing.
     */
    @SuppressWarnings("unused")
    public void hideBanner() {
        if (mainActivity == null) {
            AdLogger.e(TAG, "hideBanner failed, mainActivity is null, should call init first");
            return;
        }

        // Run on the main thread
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BannerView bannerView = BannerRegistry.instance.bannerView;
                if(bannerView != null) {
                    bannerView.hideBanner();
                }
            }
        });
    }

    /**
     * Passes a null channel, which init then stores, replacing any earlier setChannel value.
     */
    public void init(Activity activity, boolean production, AdManagerCustomizer customizer) {
        init(activity, production, null, customizer);
    }

    /**
     * Only "interstitial", "rewardedVideo" and "banner" are looked up; any other name, such as
     * "native", returns true. The banner value comes from the registry field, the other two from
     * their managers.
     */
    public boolean isAdTypeEnabled(String adType) {
        if (mainActivity == null) {
            AdLogger.e(TAG, "isAdTypeEnabled failed, mainActivity is null, should call init first.");
            return false;
        }

        boolean enabled = true;
        if("interstitial".equals(adType)) {
            enabled = AdInterstitialManager.getInstance().isEnabled();
        } else if("rewardedVideo".equals(adType)) {
            enabled = AdRewardedVideoManager.getInstance().isEnabled();
        } else if("banner".equals(adType)) {
            enabled = BannerRegistry.instance.enabled;
        }

        return enabled;
    }

    /**
     * Unlike most queries, this one and isBannerShown skip the init check; they return false when
     * no banner view is registered.
     */
    @SuppressWarnings("unused")
    public boolean isBannerShowing() {
        BannerView bannerView = BannerRegistry.instance.bannerView;
        return bannerView != null && bannerView.isShown();

    }

    @SuppressWarnings("unused")
    public boolean isBannerShown() {
        BannerView bannerView = BannerRegistry.instance.bannerView;
        return bannerView != null && bannerView.isShown();
    }

    /**
     * Checks one placement, separate from the type-wide switch read by isAdTypeEnabled.
     */
    public boolean isInterstitialEnabled(String placement) {
        if (mainActivity == null) {
            AdLogger.e(TAG, "isInterstitialEnabled failed, mainActivity is null, should call init first.");
            return false;
        }
        return AdInterstitialManager.getInstance().isPlacementEnabled(placement);
    }

    public boolean isRewardedVideoEnabled(String placement) {
        if (mainActivity == null) {
            AdLogger.e(TAG, "isRewardedVideoEnabled failed, mainActivity is null, should call init first.");
            return false;
        }
        return AdRewardedVideoManager.getInstance().isPlacementEnabled(placement);
    }

    /**
     * Only interstitials and rewarded videos count as showing; a visible banner does not.
     */
    public boolean isShowing() {
        if (mainActivity == null) {
            AdLogger.e(TAG, "isShowing failed, mainActivity is null, should call init first.");
            return false;
        }

        if(AdInterstitialManager.getInstance().isShowing() || AdRewardedVideoManager.getInstance().isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * Before init this returns true, unlike the other queries that return false, so true does not
     * prove a birthday was stored.
     */
    public boolean isUserBirthdaySet() {
        if (mainActivity == null || !initialized) {
            AdLogger.e(TAG, "isUserBirthdaySet invalid return value, should call AdManager.init first.");
            return true;
        }
        return getPartnerManager().getAgePolicyManager().isUserBirthdaySet();
    }

    /**
     * The three remove methods skip the init check, so they can run at any time.
     */
    public void removeBannerListener(AdBannerListener listener) {
        BannerRegistry.instance.listeners.remove(listener);
    }

    public void removeInterstitialListener(AdListener listener) {
        AdInterstitialManager.getInstance().removeAdListener(listener);
    }

    public void removeRewardedVideoListener(AdListener listener) {
        AdRewardedVideoManager.getInstance().removeAdListener(listener);
    }

    /**
     * Interstitial and rewarded video switches go to their managers. The banner switch is kept in
     * the registry and its preferences.
     */
    public void setAdTypeEnabled(String adType, boolean enabled) {
        if (mainActivity == null) {
            AdLogger.e(TAG, "setAdTypeEnabled failed, mainActivity is null, should call init first.");
            return;
        }

        if("interstitial".equals(adType)) {
            AdInterstitialManager.getInstance().setEnabled(enabled);
        } else if("rewardedVideo".equals(adType)) {
            AdRewardedVideoManager.getInstance().setEnabled(enabled);
        } else if("banner".equals(adType)) {
            BannerRegistry bannerRegistry = BannerRegistry.instance;
            // Writes only when the value changes; commit stores the "banner" key before the method
            // goes on.
            if (bannerRegistry.enabled != enabled) {
                bannerRegistry.enabled = enabled;
                SharedPreferences.Editor editor = bannerRegistry.preferences.edit();
                editor.putBoolean("banner", enabled);
                editor.commit();
            }
        }
        // Any call with true, even for an unknown type name such as "foo", starts partner setup.
        // Passing false never tears partners down.
        if(enabled) {
            // Partner manager needs to be initialized
            partnerManager.init(mainActivity, customizer);
        }
    }

    /**
     * The id is stored even before init, so it is kept for later. A config fetch runs only after
     * init and only for a non-empty id; null or "" just clears it.
     */
    public void setAdjustId(String adjustId) {
        AdLogger.i(TAG, "setAdjustId: " + adjustId);
        this.adjustId = adjustId;

        if (!initialized) {
            AdLogger.e(TAG, "setAdjustId, AdManager is not initialized yet.");
            return;
        }

        if (adjustId != null && adjustId.length() > 0) {
            AdConfigManager.getInstance().checkAndGetAdConfigFromServer();
        }
    }

    /**
     * A later init overwrites this value with its own channel argument.
     */
    public void setChannel(String channel) {
        AdLogger.e(TAG, "setChannel:" + channel);
        this.channel = channel;
    }

    /**
     * Placement-level switch; the ad type's own switch is left as it is.
     */
    public void setInterstitialEnabled(String placement, boolean enabled) {
        if (mainActivity == null) {
            AdLogger.e(TAG, "setInterstitialEnabled failed, mainActivity is null, should call init first.");
            return;
        }
        AdInterstitialManager.getInstance().setPlacementEnabled(placement, enabled);
    }

    /*
    Needed by Google age policy
     */
    @SuppressWarnings("unused")
    public void setNeedCheckGoogleAgePolicy(boolean needed) {
        // Only forwards the flag; the birthday selector methods also set it to true before opening
        // their screens.
        if (mainActivity == null) {
            AdLogger.e(TAG, "setNeedCheckGoogleAgePolicy failed, mainActivity is null, should call init first.");
            return;
        }
        getPartnerManager().setNeedCheckGoogleAgePolicy(needed);
    }

    public void setRewardedVideoEnabled(String placement, boolean enabled) {
        if (mainActivity == null) {
            AdLogger.e(TAG, "setRewardedVideoEnabled failed, mainActivity is null, should call init first.");
            return;
        }
        AdRewardedVideoManager.getInstance().setPlacementEnabled(placement, enabled);
    }

    /**
     * No init check: the id is stored whenever it is given.
     */
    public void setUserId(String userId) {
        AdLogger.i(TAG, "setUserId: " + userId);
        this.userId = userId;
    }

    /**
     * Uses the main activity as the context for sharing the log.
     */
    public void shareLog() {
        if (mainActivity == null) {
            AdLogger.e(TAG, "share log failed, mainActivity is null, should call init first.");
            return;
        }
        AdLogger.shareLog(getActivity());
    }

    /**
     * Both overloads pass a null caller; this one also uses position 0.
     */
    public void showBanner() {
        showBanner(0, null);
    }

    public void showBanner(int position) {
        showBanner(position, null);
    }

    /**
     * position and caller pass straight to BannerView.showBanner; caller may be null, as the overloads
     * pass. Enabling banner inside the UI task persists the flag and starts partners before the
     * view is used.
     */
    public void showBanner(final int position, Activity caller) {
        if (mainActivity == null) {
            AdLogger.e(TAG, "showBanner failed, mainActivity is null, should call init first");
            return;
        }

        // Copied to a final local so the anonymous Runnable can capture it.
        final Activity activity = caller;
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setAdTypeEnabled("banner", true);
                BannerView bannerView = BannerRegistry.instance.bannerView;
                // When no banner view is registered yet, only the enable flag and partner setup
                // take effect.
                if (bannerView != null) {
                    bannerView.showBanner(position, activity);
                }
            }
        });
    }

    /**
     * getActivity is read when the posted task runs, so it opens from the activity stored at that
     * moment.
     */
    public void showBlockPartner() {
        if (mainActivity == null) {
            AdLogger.e(TAG, "showBlockPartner failed, mainActivity is null, should call init first");
            return;
        }

        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getActivity(), BlockPartnerActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * No init check here; the cross-promote manager is only set up at the end of init.
     */
    @SuppressWarnings("unused")
    public void showCrossPromoteAd() {
        CrossPromoteManager.getInstance().showCrossPromoteAd();
    }

    @Override
    public void showDebugView() {
        if (mainActivity == null) {
            AdLogger.e(TAG, "showDebugView failed, mainActivity is null, should call init first");
            return;
        }

        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getActivity(), ZenAdDebugActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Order: init check, throttle check, stamp lastShowTime, then post the show to the UI thread
     * with the placement and hint unchanged.
     */
    public void showInterstitial(final String placement, final String hint) {
        if (mainActivity == null) {
            AdLogger.e(TAG, "showInterstitial failed, mainActivity is null, should call init first.");
            return;
        }

        // Need to check if the ad is shown not too frequently
        if(isTooFrequent()) {
            AdLogger.e(TAG, "showInterstitial failed, this function is called over frequent, try again later.");
            //analytics
            JsonObject params = new JsonObject();
            params.addProperty("result", false);
            if(placement != null) {
                try {
                    if (placement.length() > 0) {
                        params.addProperty("slot", placement);
                    }
                } catch (Exception e) {
                    LogTool.e("ZAD:", e.getMessage());
                }
            }
            TrackingProvider provider = TrackingRegistry.sender;
            // Without a registered provider, which happens when init got no customizer, the
            // refused request is only logged.
            if (provider != null) {
                new Thread(new TrackEventTask((ActivityTrackingProvider) provider, "interstitial_show", params)).start();
            }
            return;
        }

        // The stamp is set before the show is posted, so a second request within 2 s is refused
        // even when the first finds no cached ad.
        lastShowTime = Calendar.getInstance().getTimeInMillis();

        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdInterstitialManager.getInstance().show(placement, hint);
            }
        });
    }

    /**
     * Same flow as showInterstitial, reporting refusals as "rewardedVideo_show"; both share
     * lastShowTime, so an interstitial 1 s earlier blocks this one.
     */
    public void showRewardedVideo(final String placement, final String hint) {
        if (mainActivity == null) {
            AdLogger.e(TAG, "showRewardedVideo failed, mainActivity is null, should call init first.");
            return;
        }

        // Need to check if the ad is shown not too frequently
        if(isTooFrequent()) {
            AdLogger.e(TAG, "showRewardedVideo failed, this function is called over frequent, try again later.");
            //analytics
            JsonObject params = new JsonObject();
            params.addProperty("result", false);
            if(placement != null) {
                try {
                    if (placement.length() > 0) {
                        params.addProperty("slot", placement);
                    }
                } catch (Exception e) {
                    LogTool.e("ZAD:", e.getMessage());
                }
            }
            TrackingProvider provider = TrackingRegistry.sender;
            if (provider != null) {
                new Thread(new TrackEventTask((ActivityTrackingProvider) provider, "rewardedVideo_show", params)).start();
            }
            return;
        }

        lastShowTime = Calendar.getInstance().getTimeInMillis();

        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRewardedVideoManager.getInstance().show(placement, hint);
            }
        });
    }

    /**
     * Marks the age-policy check as needed before opening the selector; landscape picks the
     * landscape screen, otherwise the portrait one.
     */
    public void showUserBirthdaySelector(final boolean landscape) {
        if (mainActivity == null) {
            AdLogger.e(TAG, "showUserBirthdaySelector failed, mainActivity is null, should call init first");
            return;
        }

        getPartnerManager().setNeedCheckGoogleAgePolicy(true);

        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(landscape) {
                    Intent intent = new Intent(getActivity(), UserBirthdaySelectorLandscapeActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), UserBirthdaySelectorPortraitActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    /**
     * Same as showUserBirthdaySelector, but always opens the lite screen.
     */
    public void showUserBirthdaySelectorLite() {
        if (mainActivity == null) {
            AdLogger.e(TAG, "showUserBirthdaySelectorLite failed, mainActivity is null, should call init first.");
            return;
        }

        getPartnerManager().setNeedCheckGoogleAgePolicy(true);

        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getActivity(), UserBirthdaySelectorLiteActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * new Handler() binds to the calling thread's looper, so the timer must start on a thread with
     * a looper. Each tick hops to the UI thread, refreshes caches, maybe starts bidding, then
     * schedules the next tick 5000 ms later. Calling this twice starts two loops that both stop on
     * the same flag.
     */
    public void startAdIntervalTimer() {
        timerRunning = true;
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!timerRunning) {
                    AdLogger.e(TAG, "Timer is stopped.");
                    return;
                }

                // Keeps a reference to the outer task so the UI-thread block can post it again.
                final Runnable timerTask = this;
                AdManager.getInstance().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdLogger.v(TAG, "Ad timer.");
                        AdInterstitialManager.getInstance().checkCacheWithTimer();
                        AdRewardedVideoManager.getInstance().checkCacheWithTimer();
                        // Start a new bidding round at most once a minute
                        BiddingManager biddingManager = BiddingManager.instance;
                        // Bidding reruns at most once per 60,000 ms. Example: lastBiddingTime
                        // 100,000 and now 155,000 gives 55,000, so it is skipped; at 160,000 it
                        // runs. Groups with a null value or a disabled placement are logged and
                        // skipped.
                        if (!biddingManager.groups.isEmpty()
                                && Calendar.getInstance().getTimeInMillis() - biddingManager.lastBiddingTime >= 60000L) {
                            AdLogger.i("ZAD:BiddingManager",
                                    "AdBiddingManager, checkCacheWithTimer, start a new round of bidding. "
                                            + biddingManager.groups.size() + " groups registered.");
                            for (Map.Entry<String, BidInstanceGroup> entry : biddingManager.groups.entrySet()) {
                                if (entry.getValue() != null && entry.getValue().getPlacement().isEnabled()) {
                                    entry.getValue().cache();
                                    continue;
                                }
                                LogTool.e("ZAD:BiddingManager",
                                        "AdBiddingManager, checkCacheWithTimer, skip invalid BidInstanceGroup or placement is disabled");
                            }
                            // Stamped after the loop, so the next minute counts from the end of
                            // this round.
                            biddingManager.lastBiddingTime = Calendar.getInstance().getTimeInMillis();
                        }
                        BannerView bannerView = BannerRegistry.instance.bannerView;
                        if (bannerView != null) {
                            bannerView.cacheBanner();
                        }
                        // Rescheduled only after the UI work has run, so ticks never overlap; at
                        // least 5 s pass between the end of one round and the next check.
                        handler.postDelayed(timerTask, 5000L);
                    }
                });
            }
        }, 5000L);
    }

    @SuppressWarnings("unused")
    public void stopAdIntervalTimer() {
        // Only clears the flag; the pending tick still fires once, sees the flag and returns
        // without posting again.
        timerRunning = false;
    }

    /**
     * AdInitTask starts before any check, so it runs even when activity is null or init was
     * already done. After the checks, setup runs in order: consent, module registration, lifecycle
     * hooks, stored fields, customizer hooks, config, partners, timer, cross-promote.
     */
    public void init(Activity activity, boolean production, final String channel, AdManagerCustomizer customizer) {
        new Thread(new AdInitTask(this, activity, production, channel)).start();

        if (activity == null) {
            AdLogger.e(TAG, "init Failed, mainActivity is null");
            return;
        }

        // A second call returns here, keeping the first activity, channel and customizer.
        if (initialized) {
            AdLogger.e(TAG, "init Failed, already initialized");
            return;
        }
        // Step 1: Initialize the core app and the user consent state
        ConsentManager consentManager = ConsentManager.Holder.instance;
        // Consent state is filled only once per process, from the "zencore_pref" preferences; a
        // later AdManager init reuses it.
        if (!consentManager.initialized) {
            consentManager.initialized = true;
            consentManager.production = production;
            consentManager.activity = activity;
            ZenUserConsent consent = consentManager.userConsent;
            // One PrivacyLocation object is shared, created from the first activity that gets
            // here.
            if (ZenUserConsent.PrivacyLocation.instance == null) {
                ZenUserConsent.PrivacyLocation.instance = new ZenUserConsent.PrivacyLocation(activity);
            }
            consent.privacyLocation = ZenUserConsent.PrivacyLocation.instance;
            consent.context = activity;
            consent.useProductionServer = production;
            consent.prefs = activity.getSharedPreferences("zencore_pref", Context.MODE_PRIVATE);
            // No stored flag means no consent, so the consented URL stays unset.
            consent.hasUserConsent = consent.prefs.getBoolean("com.velsavan.core.got.user.consent", false);
            // The consented policy URL is loaded only when consent was recorded;
            // privacyPolicyUrl falls back to a bundled default.
            if (consent.hasUserConsent) {
                consent.consentedPrivacyPolicyUrl =
                        consent.prefs.getString("com.velsavan.core.got.user.consent.privacy.policy.url", "");
            }
            // The current policy URL is always read, using the built-in default when none is
            // stored.
            consent.privacyPolicyUrl = consent.prefs.getString("com.velsavan.core.current.privacy.policy.url",
                    "https://res.adsvc.example/privacy/policy-1.html");
            consent.checkPrivacyStatus();
            AdLogger.i("ZEN:", "ZenApp initialized... isProduction: %s", String.valueOf(production));
        }

        // Set before the remaining steps, so an exception in them still leaves later init calls
        // blocked.
        initialized = true;

        // Step 2: Register module
        ModuleRegistry moduleRegistry = ModuleRegistry.Holder.instance;
        // The module is stored once per type; a repeat is logged and the first entry is kept.
        if (moduleRegistry.modules.containsKey(getModuleType())) {
            AdLogger.e("module: %s already registered", getModuleType().toString());
        } else {
            moduleRegistry.modules.put(getModuleType(), this);
            AdLogger.i("module %s registered.", getModuleType().toString());
        }

        // Step 3: All other task
        new Thread(new ActivityInitTask(activity)).start();

        // Registered on the application, so events from every activity reach the callbacks, not
        // only the host.
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);

        AdManager.production = production;
        this.channel = channel;
        this.mainActivity = activity;

        // Must be loaded before the adReady check below reads it.
        this.localSettings = activity.getSharedPreferences("zad_local_setting", Context.MODE_PRIVATE);

        this.customizer = customizer;
        // Customizer hooks: its own lifecycle callbacks and the partner instance creator are set
        // only when a customizer is given.
        if (customizer != null) {
            activity.getApplication().registerActivityLifecycleCallbacks(
                    new CustomizerLifecycleCallbacks(customizer));
            AdInstanceCreator.setInstanceCreator(new PartnerInstanceCreator(customizer));
        }

        // Without a customizer, no tracking provider is registered.
        if (customizer != null) {
            TrackingRegistry.sender = customizer.getTrackingProvider(activity);
        }
        // Called even with a null customizer; AdConfigManager gets whatever was passed.
        AdConfigManager.getInstance().init(customizer);

        // Any saved flag being true starts partners now. Example: interstitial false,
        // rewardedVideo true gives adReady true. Otherwise partners wait for setAdTypeEnabled with
        // true.
        boolean adReady = localSettings != null
                && (localSettings.getBoolean("interstitial", false)
                || localSettings.getBoolean("rewardedVideo", false)
                || localSettings.getBoolean("banner", false));
        if (adReady) {
            partnerManager.init(mainActivity, customizer);
        }

        // Runs on init's calling thread, so that thread needs a looper.
        startAdIntervalTimer();
        AdLogger.i(TAG, "AdManager init succeed in channel: " + this.channel + " isProduction: " + production);
        CrossPromoteManager.getInstance().init(activity);
    }
}
