/*
 * Specializes AdInstance for rewarded video. It queues loading through AdRewardedVideoManager and
 * treats a loaded ad as expired after 30 minutes. It grants the reward at most once per show, and
 * can also grant it on close once the ad has been open long enough.
 */
package com.velsavan.ad.model.bo;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.manager.AdRewardedVideoManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import java.util.Calendar;

abstract public class RVInstance extends AdInstance {
    public final String TAG = "ZAD:RVInstance";

    public boolean isGivenReward;

    public RVInstance(Adunit adunit, AdInstanceListener instanceListener, AdunitGroup adunitGroup) {
        super(adunit, instanceListener, adunitGroup);
    }

    @Override
    public void checkAndCacheImpl() {
        AdRewardedVideoManager.getInstance().addToCacheQueue(this);
    }

    public boolean isExpired() {
        // Only a loaded ad with a recorded loadedTime can expire; the limit is 30 × 60 × 1000 =
        // 1,800,000 ms.
        if (loadedTime > 0 && isLoaded) {
            if (AdManager.isProduction()) {
                return Calendar.getInstance().getTimeInMillis() - loadedTime > 30 * 60 * 1000;
            } else {
                return Calendar.getInstance().getTimeInMillis() - loadedTime > 30 * 60 * 1000;
            }
        }

        return false;
    }

    @Override
    public boolean isReady() {
        return isLoaded && !isExpired();
    }

    @Override
    public boolean isRewarded() {
        return isGivenReward;
    }

    @Override
    public void onAdClosed() {
        //grant the reward when the ad stayed open longer than the configured time
        if (adunit.autoRewardAfterSeconds > 0) {
            // With autoRewardAfterSeconds at 15, a result of 20 grants the reward, while exactly
            // 15 does not because the comparison is strict. The reward is granted before the
            // superclass close handling runs.
            long timeToShow = getSecondsToLastShow();
            if (timeToShow > adunit.autoRewardAfterSeconds) {
                onAdRewarded();
            }
        }
        super.onAdClosed();
    }

    @Override
    public void onAdRewarded() {
        // Ignores repeat reward callbacks for the same show; show() clears the flag so the next
        // showing can reward again.
        if (this.isGivenReward) {
            return;
        }
        super.onAdRewarded();
        this.isGivenReward = true;
    }

    @Override
    public boolean show() {
        this.isGivenReward = false;
        return super.show();
    }

    @Override
    public String getAdType() {
        return "rewardedVideo";
    }
}
