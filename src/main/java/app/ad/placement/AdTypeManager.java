/*
 * Base class for everything about one ad type, named by getAdType(). It builds placements from
 * config, persists enable switches in "zad_local_setting", caches ads, and shows them with
 * fallback to an alternate placement and then the default one. It reports each step to listeners
 * and tracking events. initWithConfig must run before show or hasAd can find placements; it also
 * registers on EventBus, whose main-thread events are filtered by ad type. show() records the
 * shown state that PlacementShowTimeoutTask inspects 5000 ms later; the opened and open-failed
 * handlers mark that state through instanceOpened.
 */
package app.ad.placement;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.velsavan.ad.AdListener;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.message.AdInstanceEvents.AdClickedEvent;
import com.velsavan.ad.message.AdInstanceEvents.AdClosedEvent;
import com.velsavan.ad.message.AdInstanceEvents.AdOpenFailedEvent;
import com.velsavan.ad.message.AdInstanceEvents.AdOpenedEvent;
import com.velsavan.ad.message.AdInstanceEvents.AdRewardedEvent;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.Placement;
import com.velsavan.ad.model.po.AdPlacement;

import app.analytics.TrackingRegistry;
import app.consent.ui.AdLogger;
import app.util.text.format.LogMessageBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 本类负责管理某一种广告类型相关的所有广告，
 * 如负责组装Placement等。
 **/
public abstract class AdTypeManager {
    /**
     * Set once by initWithConfig so a second config call is ignored.
     */
    public boolean initialized = false;
    public boolean enabled = false;
    /**
     * Each listener gets open-failed, opened and closed callbacks in registration order.
     */
    public List<AdListener> listeners = new ArrayList<>();
    /**
     * Keyed by the config entry key; show, hasAd and getPlacement look placements up by that key
     * as the slot.
     */
    public Map<String, Placement> placementMap = new HashMap<>();
    /**
     * Slot and params of the latest show() call; the event handlers reuse them, so they describe
     * the most recent request, not necessarily the ad that raised the event.
     */
    public String slot = "";
    public String customParams = "";
    /**
     * Cleared on close or open failure; isShowing depends on it.
     */
    public AdInstance currentInstance;
    /**
     * True once an opened or open-failed event arrives for shownInstance; the timeout task reads
     * it to decide whether to report a failure.
     */
    public boolean instanceOpened = false;
    /**
     * Set only after an instance's show() succeeds, and cleared by the timeout task.
     */
    public String showSlot = "";
    public String showCustomParams = "";
    public SharedPreferences preferences;
    /**
     * The last config entry marked default; show and hasAd use it as the final fallback.
     */
    public Placement defaultPlacement;
    public AdInstance shownInstance;
    public Placement shownPlacement;
    /**
     * Instances waiting for their partner to become ready; the set is sorted, so elements compare
     * with each other and ones comparing equal are stored once.
     */
    public ConcurrentSkipListSet<AdInstance> cacheQueue = new ConcurrentSkipListSet<>();

    /**
     * Needs AdManager to already hold an activity, since the preferences come from it.
     */
    public AdTypeManager() {
        preferences = AdManager.getInstance().getActivity().getSharedPreferences("zad_local_setting", Context.MODE_PRIVATE);
    }

    public abstract String getAdType();

    public void addAdListener(AdListener listener) {
        listeners.add(listener);
    }

    public void removeAdListener(AdListener listener) {
        listeners.remove(listener);
    }

    public void addToCacheQueue(AdInstance adInstance) {
        cacheQueue.add(adInstance);
    }

    /**
     * Does nothing while the whole type is disabled; otherwise each enabled, non-null placement
     * caches.
     */
    public void cache() {
        if (!isEnabled()) {
            return;
        }
        for (Map.Entry<String, Placement> item : placementMap.entrySet()) {
            Placement placement = item.getValue();
            if (placement == null || !placement.isEnabled()) {
                continue;
            }
            placement.cache();
        }
    }

    /**
     * 定时检查各Placement的缓存，并加载缓存队列中Partner已可用的广告实例。
     */
    public void checkCacheWithTimer() {
        if (!enabled) {
            return;
        }
        for (Map.Entry<String, Placement> item : placementMap.entrySet()) {
            Placement placement = item.getValue();
            if (placement == null || !placement.isEnabled()) {
                continue;
            }
            placement.checkAndCacheWithTimer();
        }
        // Instances whose partner is not ready stay queued for the next timer tick; ready ones are
        // cached and dropped from the queue. The concurrent set's iterator allows removal while
        // iterating.
        if (cacheQueue.size() > 0) {
            Iterator<AdInstance> iterator = cacheQueue.iterator();
            while (iterator.hasNext()) {
                AdInstance instance = iterator.next();
                if (!AdManager.getInstance().getPartnerManager().isPartnerIsReadyToUse(instance.adunit.partner)) {
                    continue;
                }
                instance.cache();
                iterator.remove();
            }
        }
    }

    public void printAdInfo() {
        String log = getAdInfo();
        AdLogger.e("ZAD:", log);
    }

    /**
     * 获取当前各Placement的配置信息
     */
    public String getAdInfo() {
        // One header line for the type followed by each non-null placement's own info text.
        StringBuilder log = new StringBuilder("\nAdType: " + getAdType() + " is enabled: " + enabled);
        for (Map.Entry<String, Placement> item : placementMap.entrySet()) {
            if (item.getValue() == null) {
                continue;
            }
            log.append(item.getValue().getAdInfo());
        }
        return log.toString();
    }

    public void resetPlacementCacheTime() {
        for (Map.Entry<String, Placement> item : placementMap.entrySet()) {
            Placement placement = item.getValue();
            if (placement == null || !placement.isEnabled()) {
                continue;
            }
            placement.resetCacheTime();
        }
    }


    /**
     * Unlike cache and resetPlacementCacheTime, this also covers disabled placements.
     */
    public void clearCachedAds() {
        for (Map.Entry<String, Placement> item : placementMap.entrySet()) {
            Placement placement = item.getValue();
            if (placement == null) {
                continue;
            }
            placement.clearCachedAds();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * No-op when unchanged. The switch is saved under the ad type name, the key initWithConfig
     * reads back; disabling drops every cached ad, and enabling resets placement cache times.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        // 保存本地开关
        SharedPreferences.Editor editor = preferences.edit();
        this.enabled = enabled;
        editor.putBoolean(getAdType(), enabled);
        editor.commit();
        if (!enabled) {
            this.clearCachedAds();
        } else {
            // 启用时重置各Placement的缓存时间
            this.resetPlacementCacheTime();
        }
        AdLogger.i("ZAD:PlacementManager ->", "setAdType:" + getAdType() + (enabled ? "enabled" : "disabled"));
    }

    /**
     * An unknown id counts as disabled.
     */
    public boolean isPlacementEnabled(String placementId) {
        if (this.placementMap.get(placementId) != null) {
            return this.placementMap.get(placementId).isEnabled();
        }
        return false;
    }

    /**
     * Unknown ids, unchanged values and the default placement are all left as they are.
     */
    public void setPlacementEnabled(String placementId, boolean enabled) {
        Placement placement = this.placementMap.get(placementId);
        if (placement == null) {
            return;
        }
        if (enabled == placement.isEnabled()) {
            return;
        }
        if (placement.isDefault()) {
            return;
        }
        placement.setEnabled(enabled);
        AdLogger.i("ZAD:PlacementManager ->", "setPlacementEnabled: " + placementId + " enabled: " + enabled);
    }

    public Placement getPlacement(String slot) {
        return placementMap.get(slot);
    }

    /**
     * A new list, so changing it does not touch placementMap.
     */
    public List<Placement> getPlacementsArray() {
        return new ArrayList<>(placementMap.values());
    }

    /**
     * Resolves an instance in three steps: the requested slot's top instance, else the placement
     * named by its alternate if enabled and stocked, else the default placement if it is a
     * different slot and stocked. For example, if slot "a" is empty and its alternate "b" is
     * enabled with an ad, the ad comes from "b" and shownPlacement becomes "b". Failure is
     * reported with a reason string. Success schedules the open timeout and sends a "<type>_show"
     * event with result true.
     */
    public void show(String slot, String customParams) {
        printAdInfo();
        Placement placement = placementMap.get(slot);
        // Assigned before validation, so after an early failure it still names the requested
        // placement, or null.
        shownPlacement = placement;
        this.slot = slot;
        this.customParams = customParams;
        if (placement == null) {
            reportShowFailed(null, LogMessageBuilder.concatThreeStrings("placement ", slot, " is not in placementMap."), customParams);
            return;
        } else if (!placement.isEnabled()) {
            reportShowFailed(null, LogMessageBuilder.concatThreeStrings("placement ", slot, " is disabled."), customParams);
            return;
        }
        AdInstance instance = placement.pickTopAdInstance();
        if (instance == null) {
            // 一些placement可能存在替补
            Placement alternate = placementMap.get(placement.getAlternate());
            // getTopAdInstance only tests for stock; pickTopAdInstance is what obtains the
            // instance to show.
            if (alternate != null && alternate.isEnabled() && alternate.getTopAdInstance() != null) {
                shownPlacement = alternate;
                instance = alternate.pickTopAdInstance();
            } else if (defaultPlacement != null && !placement.getSlot().equals(defaultPlacement.getSlot()) && defaultPlacement.getTopAdInstance() != null) {
                shownPlacement = defaultPlacement;
                instance = defaultPlacement.pickTopAdInstance();
            }
        }
        if (instance == null) {
            reportShowFailed(null, LogMessageBuilder.concatThreeStrings("placement ", slot, " ad instance has no ad."), customParams);
            // Only the requested placement is asked to cache, not its alternate or the default.
            placement.cache();
            return;
        }
        currentInstance = instance;
        // A false return from the instance is reported as a show failure, and no timeout is
        // scheduled.
        if (!instance.show()) {
            reportShowFailed(instance, LogMessageBuilder.appendTwoStrings(LogMessageBuilder
                    .newBuilderWith("Partner ")
                    .append(instance.adunit.partner)
                    .append(" - "), instance.adunit.id, ", return show failed."), customParams);
            return;
        }
        AdLogger.i("ZAD:","Ad show - slot : " + slot + ", customParams : " + customParams);
        showSlot = slot;
        showCustomParams = customParams;
        shownInstance = instance;
        // Resets the opened flag before posting the 5000 ms check to the main looper; if no opened
        // or open-failed event for this instance arrives first, the task reports an open failure.
        instanceOpened = false;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new PlacementShowTimeoutTask(this), 5000);
        TrackingRegistry event = new TrackingRegistry(getAdType() + "_show");
        event.params.addProperty("result", true);
        event.addParam("slot", slot);
        event.addParam("adType", getAdType());
        // placementSlot is where the ad actually came from, which after a fallback differs from
        // slot.
        event.addParam("placementSlot", shownPlacement.getSlot());
        event.addInstances("adInstanceSet", shownPlacement.getAdInstanceArray());
        event.addParam("customParams", customParams);
        event.addAdUnit(instance.adunit);
        event.send();
    }

    /**
     * Listeners receive the slot field set by show() together with the customParams argument;
     * instance is null whenever no ad instance was reached.
     */
    public final void reportShowFailed(AdInstance instance, String reason, String customParams) {
        AdLogger.e("ZAD:", LogMessageBuilder.concatStrings("Show ad failed, because ", reason));
        for (AdListener listener : listeners) {
            listener.onAdOpenFailed(slot, customParams);
        }
        TrackingRegistry event = new TrackingRegistry(getAdType() + "_show");
        event.addAdUnit(instance != null ? instance.adunit : null);
        event.addParam("adType", getAdType());
        event.addParam("customParams", customParams);
        event.params.addProperty("result", false);
        event.addParam("reason", reason);
        event.addParam("slot", slot);
        event.send();
    }

    /**
     * True if any of three sources has an ad: the requested placement, its alternate only when
     * enabled, or the default placement. The requested and default placements are checked by hasAd
     * alone.
     */
    public boolean hasAd(String slot) {
        Placement placement = placementMap.get(slot);
        Placement alternate = null;
        if (placement != null) {
            alternate = placementMap.get(placement.getAlternate());
        }
        // 替补Placement仅在启用时才计入
        if ((placement == null || !placement.hasAd())
                && (alternate == null || !alternate.isEnabled() || !alternate.hasAd())
                && (defaultPlacement == null || !defaultPlacement.hasAd())) {
            return false;
        }
        return true;
    }

    public boolean isShowing() {
        return currentInstance != null && currentInstance.isShowing();
    }

    /**
     * Runs once. The type switch and each placement's switch (key "<adType>_<slot>") default to
     * false when unsaved; entries that Placement.create rejects are logged and skipped. Caching
     * starts before registering for events.
     */
    public void initWithConfig(Map<String, AdPlacement> adPlacementMap) {
        if (initialized) {
            return;
        }
        initialized = true;
        enabled = preferences.getBoolean(getAdType(), false);
        for (Map.Entry<String, AdPlacement> entry : adPlacementMap.entrySet()) {
            Placement placement = Placement.create(getAdType(), entry.getValue());
            if (placement == null) {
                AdLogger.e("ZAD:PlacementManager ->", String.format("Failed to create %s Placement from config entry: %s", getAdType(), entry.getKey()));
                continue;
            }
            placement.setEnabled(preferences.getBoolean(placement.getAdType() + "_" + placement.getSlot(), false));
            placementMap.put(entry.getKey(), placement);
            if (placement.isDefault()) {
                defaultPlacement = placement;
                setPlacementEnabled(placement.getSlot(), true);
            }
        }
        cache();
        AdLogger.i("ZAD:PlacementManager ->", "Init with config : " + getAdType() + ", register event bus start.");
        EventBus eventBus = EventBus.getDefault();
        // EventBus refuses to register the same subscriber twice, hence the check.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        AdLogger.i("ZAD:PlacementManager ->", "Init with config : " + getAdType() + ", register event bus end.");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdClicked(AdClickedEvent clickedEvent) {
        // Every manager receives every event, so each handler drops events for other ad types.
        if (!getAdType().equals(clickedEvent.getAdType())) {
            return;
        }
        AdInstance instance = clickedEvent.getInstance();
        AdLogger.i("ZAD:","Ad Clicked - slot: " + slot + ", customParams : " + customParams);
        TrackingRegistry event = new TrackingRegistry(getAdType() + "_clicked");
        event.addParam("slot", slot);
        event.addParam("adType", getAdType());
        event.addParam("placementSlot", clickedEvent.getPlacement().getSlot());
        event.addParam("customParams", customParams);
        event.addAdUnit(instance.adunit);
        event.send();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdInstanceOpenFailed(AdOpenFailedEvent openFailedEvent) {
        if (!getAdType().equals(openFailedEvent.getAdType())) {
            return;
        }
        AdInstance instance = openFailedEvent.getInstance();
        // Only the instance from the latest show counts; events for other instances leave the
        // timeout pending.
        if (shownInstance == instance) {
            instanceOpened = true;
        }
        reportOpenFailed(instance, slot, customParams, openFailedEvent.getPlacement().getSlot());
    }

    /**
     * Shared by the open-failed event and the timeout task. The event path sets instanceOpened
     * first, so the task does not report the same failure a second time.
     */
    public void reportOpenFailed(AdInstance instance, String slot, String customParams, String placementSlot) {
        for (AdListener listener : listeners) {
            listener.onAdOpenFailed(slot, customParams);
        }
        TrackingRegistry event = new TrackingRegistry(getAdType() + "_open_failed");
        event.addParam("slot", slot);
        event.addParam("adType", getAdType());
        event.addParam("customParams", customParams);
        event.addParam("placementSlot", placementSlot);
        event.addAdUnit(instance.adunit);
        event.send();
        currentInstance = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdInstanceOpened(AdOpenedEvent openedEvent) {
        if (!getAdType().equals(openedEvent.getAdType())) {
            return;
        }
        AdInstance instance = openedEvent.getInstance();
        if (shownInstance == instance) {
            instanceOpened = true;
        }
        AdLogger.i("ZAD:","Ad opened - slot : " + slot + ", is_rewarded : " + instance.isRewarded() + ", customParams : " + customParams);
        for (AdListener listener : listeners) {
            listener.onAdOpened(slot, customParams);
        }
        TrackingRegistry event = new TrackingRegistry(getAdType() + "_opened");
        event.addParam("slot", slot);
        event.addParam("adType", getAdType());
        event.addParam("customParams", customParams);
        event.addAdUnit(instance.adunit);
        event.addParam("placementSlot", openedEvent.getPlacement().getSlot());
        // Seconds since the instance was last shown, as reported by the instance.
        float elapsedTime = instance.getSecondsToLastShow();
        event.params.addProperty("elapsed_time", elapsedTime);
        event.send();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdClosed(AdClosedEvent closedEvent) {
        if (!getAdType().equals(closedEvent.getAdType())) {
            return;
        }
        AdInstance instance = closedEvent.getInstance();
        AdLogger.i("ZAD:", "Ad closed - slot : " + slot + ", is_rewarded : " + instance.isRewarded() + ", customParams : " + customParams);
        for (AdListener listener : listeners) {
            listener.onAdClosed(slot, customParams, instance.isRewarded());
        }
        TrackingRegistry event = new TrackingRegistry(getAdType() + "_closed");
        event.addParam("slot", slot);
        event.addParam("adType", getAdType());
        event.addParam("customParams", customParams);
        event.addParam("placementSlot", closedEvent.getPlacement().getSlot());
        event.addAdUnit(instance.adunit);
        float elapsedTime = instance.getSecondsToLastShow();
        event.params.addProperty("elapsed_time", elapsedTime);
        boolean isRewarded = instance.isRewarded();
        event.params.addProperty("is_rewarded", isRewarded);
        event.send();
        // Closing clears the params and the current instance; slot keeps its last value until the
        // next show.
        customParams = "";
        currentInstance = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdRewarded(AdRewardedEvent rewardedEvent) {
        if (!getAdType().equals(rewardedEvent.getAdType())) {
            return;
        }
        AdInstance instance = rewardedEvent.getInstance();
        AdLogger.i("ZAD:", "Ad Rewarded - slot: " + slot + ", customParams : " + customParams);
        TrackingRegistry event = new TrackingRegistry(getAdType() + "_rewarded");
        event.addParam("slot", slot);
        event.addParam("adType", getAdType());
        event.addParam("placementSlot", rewardedEvent.getPlacement().getSlot());
        event.addParam("customParams", customParams);
        event.addAdUnit(instance.adunit);
        event.send();
    }


}
