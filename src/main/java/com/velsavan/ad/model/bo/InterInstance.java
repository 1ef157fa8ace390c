/*
 * Interstitial ad instance that counts as ready only while loaded and not yet expired, and queues
 * its caching with the interstitial manager.
 */
package com.velsavan.ad.model.bo;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.manager.AdInterstitialManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import java.util.Calendar;

public abstract class InterInstance extends AdInstance {
    public InterInstance(Adunit adunit, AdInstanceListener adInstanceListener, AdunitGroup adunitGroup) {
        super(adunit, adInstanceListener, adunitGroup);
    }

    /**
     * An ad expires more than 1800000 ms (30 minutes) after loadedTime, so one loaded 31 minutes
     * ago is expired. An ad that is not loaded, or has no positive loadedTime, never counts as
     * expired.
     */
    public boolean isExpired() {
        if (this.loadedTime <= 0 || !isLoaded) {
            return false;
        }

        if (AdManager.isProduction()) {
            return (Calendar.getInstance().getTimeInMillis() - this.loadedTime) > 1800000L;
        } else {
            return (Calendar.getInstance().getTimeInMillis() - this.loadedTime) > 1800000L;
        }
    }

    @Override
    public String getAdType() {
        return "interstitial";
    }

    @Override
    public boolean isReady() {

        return this.isLoaded && !isExpired();
    }

    @Override
    public void checkAndCacheImpl() {
        AdInterstitialManager.getInstance().addToCacheQueue(this);
    }
}
