/*
 * Groups the ad instances built from one configured ad unit group of a placement, decides how they
 * get cached, and relays their lifecycle callbacks. The constructor turns each ad unit into an
 * instance of the placement's ad type. Bidding units go to the placement's bid group instead.
 * cache() either walks the sorted list one instance at a time, advancing through the shared index
 * on failure, or fires every eligible instance at once. Successful loads go to the placement's
 * pool, and other callbacks are reposted on EventBus.
 */
package com.velsavan.ad.model.bo;

import com.velsavan.ad.common.FormatTool;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.message.AdInstanceEvents.AdClickedEvent;
import com.velsavan.ad.message.AdInstanceEvents.AdClosedEvent;
import com.velsavan.ad.message.AdInstanceEvents.AdOpenFailedEvent;
import com.velsavan.ad.message.AdInstanceEvents.AdOpenedEvent;
import com.velsavan.ad.message.AdInstanceEvents.AdRewardedEvent;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.AdInstanceCreator;

import app.consent.ui.AdLogger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdInstanceGroup implements AdInstanceListener {

    public static final String TAG = "ZAD:AdInstanceGroup ->";
    /**
     * Instances this group caches. The list is sorted in place at the start of each sequential
     * run, and the bidding subclass also appends to it through registerBidInstance.
     */
    public List<AdInstance> adInstanceList = new ArrayList<>();
    public long lastCacheTime = 0;
    /**
     * Position in adInstanceList of the instance being tried in a sequential run. cache() resets
     * it to 0. It is advanced by onAdLoadFailed, and by cacheAdInstance on a blocked or over-limit
     * error.
     */
    public int index = 0;
    public String name;
    public AdunitGroup adunitGroup;
    public Placement placement;

    public AdInstanceGroup(Placement placement, AdunitGroup adunitGroup) {
        this.placement = placement;
        // With a null group only the placement is set, and name, adunitGroup and the list stay
        // empty; the bidding subclass uses this for its virtual group.
        if ( adunitGroup == null){
            return;
        }

        this.name = adunitGroup.name;
        this.adunitGroup = adunitGroup;

        for (Adunit adunit : adunitGroup.adunits) {
            AdInstance adInstance = createAdInstanceBy(placement.getAdType(), adunit);
            if (adInstance == null) {
                LogTool.e(TAG, String.format("AdInstanceGroup, Failed to create ad instance by adunit: %s:%s", adunit.partner, adunit.id));
            } else {
                // Bidding units found by an ordinary group move to the placement's shared bid
                // group. Inside a BidInstanceGroup they stay in this group's own list.
                if (adunit.isBidding && !(this instanceof BidInstanceGroup)) {
                    getPlacement().getAdBidInstanceGroup().registerBidInstance(adInstance);
                    LogTool.e(TAG, String.format("AdInstanceGroup, register bidding instance on ad unit: %s:%s to placement.getAdBidInstanceGroup()", adunit.partner, adunit.id));
                } else {
                    adInstanceList.add(adInstance);
                }
            }
        }
    }

    /**
     * Caches one instance of a sequential run. Duplicates already pooled, and non-bidding units
     * whose eCPM the placement rejects, return here without advancing the index. A null from
     * checkAndCache means caching went ahead and the result arrives through the load callbacks.
     */
    private void cacheAdInstance(AdInstance adInstance) {
        if (adInstance == null) {
            LogTool.e(TAG, "cacheAdInstance failed, adInstance is null");
            return;
        }

        if (getPlacement().hasCachedAdInstance(adInstance)) {
            LogTool.e("ZAD:", "Cache ad failed, because adunit already exist in loaded pool. " + adInstance.adunit.partner + " : " + adInstance.adunit.id);
            return;
        }

        if (!adInstance.adunit.isBidding && !getPlacement().checkEcpmCacheable(adInstance.adunit.ecpm)) {
            LogTool.e("ZAD:", "Cache ad failed, because adunit has lower price " +
                    adInstance.getAdType() + "[" +
                    adInstance.adunit.partner + "] : " + adInstance.adunit.id);
            return;
        }

        AdError adError = adInstance.checkAndCache();
        if (adError == null) {
            return;
        }
        AdLogger.i(TAG, adError.getErrorMessage());
        // Only partner-blocked and over-limit errors move on. With three instances, failing at
        // index 2 makes index 3, which is not below the size, so nothing more is tried.
        if (AdError.ERROR_CODE_IS_PARTNER_BLOCKED == adError.getErrorCode() ||
                AdError.ERROR_CODE_OVER_LIMITATION == adError.getErrorCode()) {
            if (adunitGroup.isSequentialCache && ++index < adInstanceList.size()) {
                cache(index);
            }
        }
    }

    /**
     * Returns null for a null group or one with no ad units. A bidding group becomes a
     * BidInstanceGroup even when its unit list is empty.
     */
    public static AdInstanceGroup create(Placement placement, AdunitGroup adunitGroup){
        if(adunitGroup == null){
            return null;
        }

        if (adunitGroup.isBiddingGroup){
            return BidInstanceGroup.create(placement, adunitGroup);
        }

        List<Adunit> adUnits = adunitGroup.adunits;
        if (adUnits != null && !adUnits.isEmpty()) {
            return new AdInstanceGroup(placement, adunitGroup);
        }
        return null;
    }

    private boolean isLoading() {
        boolean isLoading = false;
        for (AdInstance adInstance : adInstanceList) {
            if (adInstance.isLoading()) {
                isLoading = true;
                break;
            }
        }
        return isLoading;
    }

    /**
     * In sequential mode a new run starts only when no instance is still loading; a call during a
     * run is logged and dropped. Otherwise every instance that is not already pooled, and that is
     * either bidding or priced high enough by the placement, is asked to cache. Errors it returns
     * are ignored.
     */
    public void cache() {
        AdLogger.i(TAG, "AdInstanceGroup " + getPlacement().getAdType() +
                ", " + getPlacement().getSlot() +
                ", " + adunitGroup.name + " start cache..." +
                ", " + " lastCacheTime : " + FormatTool.formatDate(lastCacheTime) +
                ",    isSequentialCache : " + adunitGroup.isSequentialCache);

        if (adInstanceList == null || adInstanceList.isEmpty()) {
            return;
        }

        if (adunitGroup.isSequentialCache) {
            if (!isLoading()) {
                index = 0;

                // The order comes from AdInstance's natural ordering and decides which instance
                // index 0 picks.
                Collections.sort(adInstanceList);
                cache(index);

                lastCacheTime = Calendar.getInstance().getTimeInMillis();
            } else {
                LogTool.e(TAG, "AdInstanceGroup " + getPlacement().getAdType() + "-" + getPlacement().getSlot() + " cache failed... " + "because last cache is in loading.");
            }
        } else {
            for (AdInstance adInstance : adInstanceList) {
                if (getPlacement().hasCachedAdInstance(adInstance)) {
                    LogTool.e("ZAD:", "Cache ad failed, because adunit already exist in loaded pool. " + adInstance.adunit.partner + " : " + adInstance.adunit.id);
                    continue;
                }
                if (!adInstance.adunit.isBidding && !getPlacement().checkEcpmCacheable(adInstance.adunit.ecpm)) {
                    LogTool.e("ZAD:", "Cache ad failed, because adunit has lower price " +
                            adInstance.getAdType() + "[" +
                            adInstance.adunit.partner + "] : " + adInstance.adunit.id);
                    continue;
                }
                adInstance.checkAndCache();
            }
        }
    }

    private void cache(int adInstanceIndex) {

        AdInstance adInstance = this.adInstanceList.get(adInstanceIndex);

        AdLogger.i(TAG, "    cache index : " + adInstanceIndex + ", " +
                adInstance.adunit.partner + ", " + adInstance.adunit.id);

        cacheAdInstance(adInstance);
    }

    /**
     * Maps the placement's ad type string to the matching creator call, passing this group along;
     * banners are created without the unit group.
     */
    public AdInstance createAdInstanceBy(String adType, Adunit adunit) {

        if ("interstitial".equals(adType)) {
            return AdInstanceCreator.createInterstitial(adunit, this, adunitGroup);
        }

        if ("rewardedVideo".equals(adType)) {
            return AdInstanceCreator.createRewardedVideo(adunit, this, adunitGroup);
        }

        if ("banner".equals(adType)) {
            return AdInstanceCreator.createBannerV2(adunit, this);
        }
        LogTool.e(TAG, "Failed to createAdInstanceBy: " + adunit.partner + ":" + adunit.id);
        return null;
    }

    public String getName() {
        return this.name;
    }

    public Placement getPlacement() {
        return this.placement;
    }

    @Override
    public void onAdLoadSucceed(AdInstance adInstance) {
        getPlacement().addAdInstance(adInstance);
    }

    /**
     * In sequential mode a failed load first tries the next instance, then clears the failed one's
     * loading and loaded flags. In parallel mode only the flags are cleared.
     */
    @Override
    public void onAdLoadFailed(AdInstance adInstance, AdError adError) {
        if (adunitGroup.isSequentialCache && ++index < adInstanceList.size()) {
            cache(index);
        }

        adInstance.isLoading = false;
        adInstance.isLoaded = false;
    }

    /**
     * The event is posted before the placement drops the instance.
     */
    @Override
    public void onAdOpenFailed(AdInstance adInstance) {
        AdLogger.i(TAG, getPlacement().getAdType() + " onAdOpenFailed : " + adInstance);
        EventBus.getDefault().post(new AdOpenFailedEvent(adInstance, this));
        getPlacement().removeInstance(adInstance);
    }

    @Override
    public void onAdRewarded(AdInstance adInstance) {
        AdLogger.i(TAG, getPlacement().getAdType() + " onAdRewarded : " + adInstance);
        EventBus.getDefault().post(new AdRewardedEvent(adInstance, this));
    }

    @Override
    public void onAdOpened(AdInstance adInstance) {
        AdLogger.i(TAG, getPlacement().getAdType() + " onAdOpened : " + adInstance);
        EventBus.getDefault().post(new AdOpenedEvent(adInstance, this));
    }

    @Override
    public void onAdClicked(AdInstance adInstance) {
        AdLogger.i(TAG, getPlacement().getAdType() + " onAdClicked : " + adInstance);
        EventBus.getDefault().post(new AdClickedEvent(adInstance, this));
    }

    @Override
    public void onAdClosed(AdInstance adInstance) {
        AdLogger.i(TAG, getPlacement().getAdType() + " onAdClosed : " + adInstance);
        // Status is reset before the close event is posted, so subscribers run during post see the
        // reset instance. The placement is then asked to cache again via cacheWithoutLoadInterval.
        adInstance.resetAdStatus();
        EventBus.getDefault().post(new AdClosedEvent(adInstance, this));
        //cache
        getPlacement().cacheWithoutLoadInterval();
    }
}
