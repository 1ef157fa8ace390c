/*
 * Creates one ad instance for a single ad unit and asks it to cache an ad. It reports finished at
 * once if creation or caching fails, or later from the load callbacks. Successful loads are
 * tallied per ad type and partner in a static map, which AdTypeCacheTest prints as its summary.
 */
package com.velsavan.ad.ui;

import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdError;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.AdInstanceCreator;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdInstanceCacheTest extends AbstractTest implements AdInstanceListener {
    public AdInstance instance;
    public String adType;
    public String adunitKey;

    /**
     * Shared by every instance, mapping ad type to partner name to the number of successful loads.
     * `run` seeds a partner's count with 0, so the partner appears in the summary even without a
     * success.
     */
    public static Map<String, Map<String, Integer>> partnerCacheCounts = new HashMap<>();

    /**
     * Skip cache test of some partners.
     */
    public Set<String> skippedPartners = new HashSet<>(Arrays.asList("chartboost", "vungle", "ironSource"));

    public AdInstanceCacheTest(String adType, Adunit adunit, AdunitGroup adunitGroup) {
        this.adType = adType;
        // Used as the event name in every report; for example, partner "admob" and id "42" give
        // "admob:42".
        adunitKey = String.format("%s:%s", adunit.partner, adunit.id);
        // Partners in `skippedPartners` get no instance, so `run` reports them as failed. Any
        // `adType` other than interstitial or rewardedVideo builds a banner instance.
        if (skippedPartners.contains(adunit.partner)) {
            instance = null;
        } else if ("interstitial".equals(adType)) {
            instance = AdInstanceCreator.createInterstitial(adunit, this, adunitGroup);
        } else if ("rewardedVideo".equals(adType)) {
            instance = AdInstanceCreator.createRewardedVideo(adunit, this, adunitGroup);
        } else {
            instance = AdInstanceCreator.createBannerV2(adunit, this);
        }
    }

    @Override
    public void run() {
        reportStarted(adunitKey);
        if (instance == null) {
            reportFinished(adunitKey, false, "ad instance create failed.");
        } else if (instance.cache() == false) {
            // The load timeout armed by cache() would report again while isLoading is set.
            instance.isLoading = false;
            reportFinished(adunitKey, false, "ad instance cache failed.");
        } else {
            // Caching has started, but nothing is reported here. The parent chain waits until
            // `onAdLoadFailed` or `onAdLoadSucceed` calls `reportFinished`.
            if (!partnerCacheCounts.containsKey(adType)) {
                partnerCacheCounts.put(adType, new HashMap<String, Integer>());
            }
            if (!partnerCacheCounts.get(adType).containsKey(instance.adunit.partner)) {
                partnerCacheCounts.get(adType).put(instance.adunit.partner, new Integer(0));
            }
        }
    }

    public void onAdLoadFailed(AdInstance instance, AdError error) {
        // A load failure still reports success true; only the message carries the error text.
        reportFinished(adunitKey, true, new StringBuilder("ad instance load failed with error: ").append(error.getErrorMessage()).toString());
    }

    /**
     * Increments the partner counter created in run() first, then reports completion.
     */
    public void onAdLoadSucceed(AdInstance instance) {
        partnerCacheCounts.get(adType).put(instance.adunit.partner, new Integer(partnerCacheCounts.get(adType).get(instance.adunit.partner) + 1));
        reportFinished(adunitKey, true, "ad instance load succeed.");
    }

    public void onAdClicked(AdInstance instance) {

    }

    public void onAdOpened(AdInstance instance) {

    }

    public void onAdOpenFailed(AdInstance instance) {

    }

    public void onAdClosed(AdInstance instance) {

    }

    @Override
    public void onAdRewarded(AdInstance instance) {

    }
}
