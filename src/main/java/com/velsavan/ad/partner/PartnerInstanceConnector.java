/*
 * Keeps the ad instances of one partner keyed by their ad unit id and relays partner-side events
 * (load, open, close, click, reward) by that id to the matching instance. Subclasses decide
 * readiness and how to show. Events whose id is null or not registered are silently ignored.
 */
package com.velsavan.ad.partner;

import com.velsavan.ad.model.bo.AdInstance;

import java.util.HashMap;

public abstract class PartnerInstanceConnector {

    /**
     * Keyed by adInstance.adunit.id, so at most one instance is held per ad unit id.
     */
    public HashMap<String, AdInstance> adInstances = new HashMap<String, AdInstance>();

    public abstract boolean isReady(AdInstance adInstance);

    public abstract boolean show(AdInstance adInstance);

    /**
     * Returns true for any non-null instance, even when addAdInstance kept an older instance
     * already stored under the same id.
     */
    public boolean cache(AdInstance adInstance) {
        if (adInstance == null) {
            return false;
        }
        addAdInstance(adInstance);
        return true;
    }

    public void addAdInstance(AdInstance adInstance) {
        if (adInstance == null) {
            return;
        }
        // The first instance registered for an id wins; a later one with the same unit id is not
        // stored until removeAdInstance clears the entry.
        if (!adInstances.containsKey(adInstance.adunit.id)) {
            adInstances.put(adInstance.adunit.id, adInstance);
        }
    }

    public void removeAdInstance(String adInstanceId) {
        adInstances.remove(adInstanceId);
    }

    /**
     * Also false when the id is present but mapped to null, so the event methods below never call
     * into a null instance.
     */
    public boolean containsAdInstance(String adInstanceId) {
        return adInstanceId != null && adInstances.containsKey(adInstanceId)
                && adInstances.get(adInstanceId) != null;
    }

    /**
     * Each event method follows the same pattern: check with containsAdInstance, then forward to
     * the stored instance, passing only the error code for load failures.
     */
    public void onAdLoadSucceed(String adInstanceId) {
        if (containsAdInstance(adInstanceId)) {
            adInstances.get(adInstanceId).onAdLoadSucceed();
        }
    }

    public void onAdLoadFailed(String adInstanceId, String errorCode) {
        if (containsAdInstance(adInstanceId)) {
            adInstances.get(adInstanceId).onAdLoadFailed(errorCode);
        }
    }

    public void onAdOpened(String adInstanceId) {
        if (containsAdInstance(adInstanceId)) {
            adInstances.get(adInstanceId).onAdOpened();
        }
    }

    public void onAdOpenFailed(String adInstanceId) {
        if (containsAdInstance(adInstanceId)) {
            adInstances.get(adInstanceId).onAdOpenFailed();
        }
    }

    public void onAdClosed(String adInstanceId) {
        if (containsAdInstance(adInstanceId)) {
            adInstances.get(adInstanceId).onAdClosed();
        }
    }

    public void onAdClicked(String adInstanceId) {
        if (containsAdInstance(adInstanceId)) {
            adInstances.get(adInstanceId).onAdClicked();
        }
    }

    public void onAdRewarded(String adInstanceId) {
        if (containsAdInstance(adInstanceId)) {
            adInstances.get(adInstanceId).onAdRewarded();
        }
    }
}
