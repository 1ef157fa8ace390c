/*
 * Holds the ad instances cached for one ad slot and drives their loading through the slot's
 * instance groups, which are built from the AdPlacement's adunitGroup map. The constructor creates
 * one group per entry and remembers the bidding group. cache() asks every group to load, but no
 * more than once a minute unless lastCacheTime is reset. Loaded instances arrive through
 * addAdInstance and go into a ConcurrentSkipListSet, whose order picks the top instance, sets the
 * eviction victim, and feeds ecpm comparisons. Every add or removal notifies the registered
 * Listeners and posts RefreshDebugViewMessage to refresh the debug view.
 */
package com.velsavan.ad.model.bo;

import android.content.Context;
import android.content.SharedPreferences;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.message.RefreshDebugViewMessage;
import com.velsavan.ad.model.po.AdPlacement;
import com.velsavan.ad.model.po.AdunitGroup;

import app.analytics.TrackingRegistry;
import app.consent.ui.AdLogger;
import app.util.text.format.LogMessageBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentSkipListSet;

import org.greenrobot.eventbus.EventBus;

public class Placement {
    public static final String TAG = "ZAD:Placement ->";

    public AdPlacement adPlacement;
    public String slot;
    public String adType;
    public boolean isEnabled;
    public String alternate;
    /**
     * Zero or less means no limit; addAdInstance only trims the set when this is positive.
     */
    public int maxCacheCount;
    public SharedPreferences sharedPreferences;
    /**
     * Time in milliseconds of the last cache() that went ahead; 0 means the next cache() is not
     * throttled.
     */
    public long lastCacheTime = 0;
    public Map<String, AdInstanceGroup> adInstanceGroupMap;
    /**
     * Kept in the order defined by AdInstance's comparison, which first(), pollLast() and the
     * top-instance scan all depend on.
     */
    public ConcurrentSkipListSet<AdInstance> adInstanceSet;

    public List<Listener> mListeners;
    public BidInstanceGroup adBidInstanceGroup;

    /**
     * Returns true only when the placement is enabled, has at least one group, and a minute or
     * more has passed since lastCacheTime. For example, a last cache at t=10000 ms and now t=55000
     * ms gives 45000 < 60000, so it returns false.
     */
    private boolean checkCacheable() {
        if (!isEnabled()) {
            LogTool.e("ZAD:", "Cache ad failed, because placement - " + slot + " is disabled.");
            return false;
        }
        if (adInstanceGroupMap.isEmpty()) {
            LogTool.e("ZAD:", "Cache ad failed, because placement - " + slot + " adInstanceGroupMap is empty.");
            return false;
        }

        // A lastCacheTime in the future, for instance after the clock moved back, would block
        // caching; resetting it to 0 lets the check pass.
        if (lastCacheTime > Calendar.getInstance().getTimeInMillis()) {
            lastCacheTime = 0;
        }
        return Calendar.getInstance().getTimeInMillis() - lastCacheTime >= 60000;
    }

    private void clearInvalidAds() {
        // The set's iterator is weakly consistent, so removing from the set during this loop does
        // not throw.
        Iterator<AdInstance> itor = adInstanceSet.iterator();
        while (itor.hasNext()) {
            AdInstance adInstance = itor.next();
            // Drops instances that are neither ready nor showing, so an expired ad that is on
            // screen is kept.
            if (!adInstance.isReady() && !adInstance.isShowing()) {
                adInstanceSet.remove(adInstance);
                for (Placement.Listener listener : mListeners) {
                    listener.onAdInstanceRemoved(this);
                }
                EventBus.getDefault().post(new RefreshDebugViewMessage());
                AdLogger.d(TAG, "Removed expired ad :" + adInstance);
            }
        }
    }

    /**
     * Synchronized so the contains, add and trim steps are not interleaved across threads. An
     * instance already in the set is ignored without notifying listeners or sending tracking.
     */
    public synchronized void addAdInstance(AdInstance adInstance) {
        if (adInstanceSet.contains(adInstance)) return;

        adInstanceSet.add(adInstance);

        for (final Placement.Listener listener : mListeners) {
            listener.onAdInstanceAdded(this, adInstance);
        }

        // When maxCacheCount is 2 and a third instance arrives, pollLast removes whichever
        // instance sorts last, and that may be the one just added. Listeners then see it added and
        // then removed.
        if (maxCacheCount > 0 && adInstanceSet.size() > maxCacheCount) {
            AdInstance last = adInstanceSet.pollLast();
            last.resetAdStatus();
            for (final Placement.Listener listener : mListeners) {
                listener.onAdInstanceRemoved(this);
            }
        }

        EventBus.getDefault().post(new RefreshDebugViewMessage());

        // Reports the enqueue together with the whole placement state, including the cache count
        // after any trim.
        TrackingRegistry enqueueTracker = getPlacementAdTracker("adinstance_enqueue");
        enqueueTracker.addAdUnit(adInstance.adunit);
        enqueueTracker.send();
    }

    /**
     * Returns null instead of a Placement when the type or placement is missing or when no adunit
     * groups are configured.
     */
    public static Placement create(String adType, AdPlacement adPlacement) {
        if (adType == null || adPlacement == null
                || adPlacement.adunitGroup == null || adPlacement.adunitGroup.isEmpty()) {
            return null;
        }
        return new Placement(adType, adPlacement);
    }

    public Placement(String adType, AdPlacement adPlacement) {
        adInstanceGroupMap = new HashMap<>();
        adInstanceSet = new ConcurrentSkipListSet<>();
        mListeners = new ArrayList<>();
        this.adBidInstanceGroup = null;

        this.adType = adType;
        this.slot = adPlacement.slot;
        this.maxCacheCount = adPlacement.maxCacheCount;
        this.alternate = adPlacement.alternate;
        this.adPlacement = adPlacement;

        // Needs AdManager's activity to already exist in order to open the "zad_local_setting"
        // preferences.
        Context context = AdManager.getInstance().getActivity();
        sharedPreferences = context.getSharedPreferences("zad_local_setting", Context.MODE_PRIVATE);
        for (Map.Entry<String, AdunitGroup> pair : adPlacement.adunitGroup.entrySet()) {
            AdunitGroup adunitGroup = pair.getValue();
            // The map key is copied into the group so each group knows its own name.
            adunitGroup.name = pair.getKey();

            AdInstanceGroup adInstanceGroup;
            if (adunitGroup.isBiddingGroup) {
                adInstanceGroup = BidInstanceGroup.create(this, adunitGroup);
                // When more than one group is a bidding group, the last one iterated is remembered
                // here, though all of them go into the map.
                this.adBidInstanceGroup = (BidInstanceGroup) adInstanceGroup;
            } else {
                adInstanceGroup = AdInstanceGroup.create(this, adunitGroup);
            }

            // Groups whose factory returned null are left out of the map, so the map can be
            // smaller than adunitGroup.
            if (adInstanceGroup != null) {
                adInstanceGroupMap.put(pair.getKey(), adInstanceGroup);
            }
        }
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    /**
     * Stamps lastCacheTime before the groups load, so a second call within a minute does nothing
     * even if loading is still in progress.
     */
    public void cache() {
        if (!checkCacheable()) {
            return;
        }

        lastCacheTime = Calendar.getInstance().getTimeInMillis();

        for (Map.Entry<String, AdInstanceGroup> pair : adInstanceGroupMap.entrySet()) {
            AdInstanceGroup instanceGroup = pair.getValue();
            if (instanceGroup == null) {
                continue;
            }

            instanceGroup.cache();
        }
    }

    /**
     * Skips the one-minute throttle. The other checkCacheable conditions still apply, and stale
     * ads are cleared first.
     */
    public void cacheWithoutLoadInterval() {
        lastCacheTime = 0;
        clearInvalidAds();
        cache();
    }

    /**
     * Only reloads once cleanup leaves the placement with no instances at all.
     */
    public void checkAndCacheWithTimer() {
        clearInvalidAds();

        //check if we do need to refresh the ads
        if (adInstanceSet.isEmpty()) {
            cache();
        }
    }

    /**
     * Accepts any ecpm when nothing is cached; otherwise the ecpm must be strictly above that of
     * the first instance in set order. An equal ecpm is refused.
     */
    public boolean checkEcpmCacheable(double ecpm) {
        if (adInstanceSet.isEmpty()) {
            return true;
        }

        AdInstance topRVAd = adInstanceSet.first();
        if (ecpm > topRVAd.adunit.ecpm) {
            return true;
        }
        return false;
    }

    /**
     * Instances that are showing are kept. Listeners get a single removal callback for the whole
     * call, even when nothing was actually removed.
     */
    public void clearCachedAds() {
        if (adInstanceSet.size() == 0) return;

        Iterator<AdInstance> itor = adInstanceSet.iterator();
        while (itor.hasNext()) {
            AdInstance adInstance = itor.next();
            if (!adInstance.isShowing) {
                adInstance.resetAdStatus();
                itor.remove();
            }
        }

        for (Placement.Listener listener : mListeners) {
            listener.onAdInstanceRemoved(this);
        }

        EventBus.getDefault().post(new RefreshDebugViewMessage());
    }

    /**
     * Created on demand and registered in the group map under its own name, so the next cache()
     * also loads it.
     */
    public BidInstanceGroup getAdBidInstanceGroup() {
        if (this.adBidInstanceGroup == null) {
            this.adBidInstanceGroup = BidInstanceGroup.create(this);
            this.adInstanceGroupMap.put(this.adBidInstanceGroup.getName(), this.adBidInstanceGroup);
        }

        return this.adBidInstanceGroup;
    }

    public String getAdInfo() {
        StringBuilder sb = LogMessageBuilder.concatToBuilder("\n   ------------------------------------------------------------------", "\n");
        sb.append(adType);
        sb.append(" - ");
        sb.append(slot);
        sb.append(" : enabled = ");
        sb.append(isEnabled());
        for (AdInstance adInstance : adInstanceSet) {
            sb.append("\n");
            sb.append(adInstance.adunit.partner);
            sb.append(" : ");
            sb.append(adInstance.adunit.id);
            sb.append(" , ecpm : ");
            sb.append(adInstance.adunit.ecpm);
            sb.append(" , isBidding : ");
            sb.append(adInstance.adunit.isBidding);
        }
        sb.append("\n");
        sb.append("   ------------------------------------------------------------------");

        return sb.toString();
    }

    public AdInstance[] getAdInstanceArray() {
        AdInstance[] result = new AdInstance[adInstanceSet.size()];
        return adInstanceSet.toArray(result);
    }

    public AdPlacement getAdPlacement() {
        return adPlacement;
    }

    public String getAdType() {
        return adType;
    }

    public String getAlternate() {
        return alternate;
    }

    public int getCachedCount() {
        return adInstanceSet.size();
    }

    public int getMaxCacheCount() {
        return maxCacheCount;
    }

    public String getSlot() {
        return slot;
    }

    private TrackingRegistry getPlacementAdTracker(String event) {
        TrackingRegistry placementAdTracker = new TrackingRegistry(event);
        placementAdTracker.addParam("slot", slot);
        placementAdTracker.addParam("adType", adType);
        placementAdTracker.params.addProperty("maxCacheCount", maxCacheCount);

        int count = adInstanceSet.size();
        placementAdTracker.params.addProperty("currentCacheCount", count);

        boolean isEnable = isEnabled();
        placementAdTracker.params.addProperty("isEnabled", isEnable);

        AdInstance[] adInstances = new AdInstance[adInstanceSet.size()];
        adInstances = adInstanceSet.toArray(adInstances);
        placementAdTracker.addInstances("adInstanceSet", adInstances);

        return placementAdTracker;
    }

    public AdInstance getTopAdInstance() {
        return getTopAdInstance(0);
    }

    public boolean hasAd() {
        return adInstanceSet.size() > 0;
    }

    public boolean hasCachedAdInstance(AdInstance adInstance) {
        return adInstanceSet.contains(adInstance);
    }

    public boolean isDefault() {
        return "default".equals(slot);
    }

    /**
     * The "default" slot always counts as enabled, whatever the flag says.
     */
    public boolean isEnabled() {
        return isDefault() || isEnabled;
    }

    public AdInstance pickTopAdInstance() {
        return pickTopAdInstance(0);
    }

    public void removeInstance(AdInstance instance) {
        instance.resetAdStatus();
        adInstanceSet.remove(instance);
        for (Placement.Listener listener : mListeners) {
            listener.onAdInstanceRemoved(this);
        }

        EventBus.getDefault().post(new RefreshDebugViewMessage());
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    public void resetCacheTime() {
        lastCacheTime = 0;
    }

    /**
     * Writes under the key "<adType>_<slot>" with a synchronous commit. Enabling clears the
     * throttle so the next cache() can run at once, and disabling drops cached instances that are
     * not showing.
     */
    public void setEnabled(boolean newValue) {
        if (isEnabled == newValue) {
            return;
        }

        isEnabled = newValue;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(getAdType() + "_" + getSlot(), newValue);
        edit.commit();

        if (newValue) {
            resetCacheTime();
        } else {
            clearCachedAds();
        }

        AdLogger.i(TAG, "setPlacement:" + getSlot() + " of type: " + getAdType() + (newValue
                ? "enabled"
                : "disabled"));
    }

    /**
     * Example with ecpms 5, 5, 3 in set order and a floor of 0: the first two are collected and
     * the scan stops at 3. One of the two is then returned at random, and an empty set or a first
     * ecpm below the floor gives null.
     */
    public AdInstance getTopAdInstance(double floorEcpm) {

        if (adInstanceSet.size() > 0) {
            List<AdInstance> availableAdInstances = new ArrayList<>();

            //the floor rises to each accepted ecpm, so only the leading run of instances is collected
            for (AdInstance instance : adInstanceSet) {
                double currentEcpm = instance.adunit.ecpm;

                if (currentEcpm >= floorEcpm) {
                    floorEcpm = currentEcpm;
                    availableAdInstances.add(instance);
                } else {
                    break;
                }
            }

            if (availableAdInstances.size() > 0) {
                Random random = new Random();
                int index = random.nextInt(availableAdInstances.size());
                return availableAdInstances.get(index);
            }
        }

        return null;
    }

    /**
     * Picks with a floor of 0 and only then compares the chosen ecpm with floorEcpm. The instance
     * is removed from the set without resetAdStatus, so it stays usable by the caller.
     */
    public AdInstance pickTopAdInstance(double floorEcpm) {
        AdInstance instance = getTopAdInstance();
        if (instance == null || instance.adunit.ecpm < floorEcpm) {
            return null;
        }
        adInstanceSet.remove(instance);
        for (Placement.Listener listener : mListeners) {
            listener.onAdInstanceRemoved(this);
        }

        return instance;
    }

    public interface Listener {
        void onAdInstanceAdded(Placement placement, AdInstance instance);

        void onAdInstanceRemoved(Placement placement);
    }
}
