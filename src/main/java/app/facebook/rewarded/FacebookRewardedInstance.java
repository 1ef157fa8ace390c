/*
 * Serves a rewarded video ad that loads in one of two ways, chosen by the ad unit's isBidding
 * flag. A plain unit loads by its id through cacheImpl. A bidding unit first requests a bid
 * through bidWithResponseCallback and then loads from that bid in cacheWithBidResponse. Each path
 * refuses the other kind of unit with a load failure or an empty response. One shared listener
 * turns SDK events into the base instance's click, load, close and reward callbacks, and
 * rewardedVideoAd holds the current ad until releaseAd destroys it.
 */
package app.facebook.rewarded;

import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.bidding.FBAdBidFormat;
import com.facebook.bidding.a_2;
import com.facebook.bidding.b;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.manager.AdCacheLimitation;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdBidResponse;
import com.velsavan.ad.model.bo.AdBidResponseCallback;
import com.velsavan.ad.model.bo.RVInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import ad.partner.facebook.FacebookBidResponse;

public class FacebookRewardedInstance extends RVInstance {

    /**
     * Null until a load starts, and null again after releaseAd.
     */
    public RewardedVideoAd rewardedVideoAd;
    /**
     * One listener, reused by every ad object this instance creates.
     */
    public RewardedVideoListener listener = new RewardedVideoListener();

    public class RewardedVideoListener implements RewardedVideoAdListener {

        @Override
        public void onAdClicked(Ad ad) {
            FacebookRewardedInstance.this.onAdClicked();
        }

        @Override
        public void onAdLoaded(Ad ad) {
            FacebookRewardedInstance.this.onAdLoadSucceed();
        }

        @Override
        public void onError(Ad ad, AdError error) {
            FacebookRewardedInstance.this.onAdLoadFailed(error.getErrorMessage());
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }

        @Override
        public void onRewardedVideoClosed() {
            FacebookRewardedInstance.this.onAdClosed();
        }

        @Override
        public void onRewardedVideoCompleted() {
            // Completing the video, not closing it, is what grants the reward.
            FacebookRewardedInstance.this.onAdRewarded();
        }


    }

    public FacebookRewardedInstance(Adunit adunit, AdInstanceListener listener, AdunitGroup adInstanceGroup){
        super(adunit, listener, adInstanceGroup);
    }

    @Override
    public boolean isReady() {
        // Readiness here is the ad's own state only: present, loaded, not expired and not
        // invalidated.
        return rewardedVideoAd != null && rewardedVideoAd.isAdLoaded() && !isExpired() && !rewardedVideoAd.isAdInvalidated();
    }

    @Override
    public void bidWithResponseCallback(final AdBidResponseCallback responseCallback) {

        // A non-bidding unit answers at once with an empty response, if a callback was given, and
        // sends no request.
        if (!adunit.isBidding) {
            LogTool.e("ZAD:", new StringBuilder("FacebookRVInstance.bidWithResponseCallback: invalid state, not a bidding instance.").append(adunit.partner).append(":").append(adunit.id).toString());
            if (responseCallback != null) {
                responseCallback.onResponse(AdBidResponse.createEmptyBidResponse());
            }
            return;
        }

        a_2 bidRequest = new a_2(AdManager.getInstance().getActivity(), AdConfigManager.getInstance().getPartner("facebook").appId, adunit.id, FBAdBidFormat.REWARDED_VIDEO);
        // True in any non-production build.
        bidRequest.f = !AdManager.isProduction();
        // Whatever result arrives is wrapped with this instance and passed to the callback; a null
        // callback drops it.
        a_2.a bidListener = new a_2.a() {
            @Override
            public void a(b bidResult) {
                if (responseCallback != null) {
                    responseCallback.onResponse(new FacebookBidResponse(FacebookRewardedInstance.this, bidResult));
                }
            }
        };

        // bid request
        com.facebook.bidding.c.b bidTask = new com.facebook.bidding.c.b(bidRequest, bidListener);
        com.facebook.bidding.c.a.a.execute(bidTask);
    }

    @Override
    public boolean cacheImpl() {
        // Direct loading is refused for bidding units with a load failure, so those units must go
        // through cacheWithBidResponse.
        if (adunit.isBidding) {
            onAdLoadFailed("Facebook has bidding RV yet.");
            return false;
        } else {
            rewardedVideoAd = new RewardedVideoAd(AdManager.getInstance().getActivity(), adunit.id);
            rewardedVideoAd.setAdListener(listener);
            // True means the load started; the outcome arrives later through the listener.
            rewardedVideoAd.loadAd();
            return true;
        }
    }

    @Override
    public boolean cacheWithBidResponse(AdBidResponse bidResponse) {
        if (adunit.isBidding) {
            // Stores the response price as this unit's eCPM before loading.
            adunit.ecpm = bidResponse.getPrice();
            // Casts without a check, so only FacebookBidResponse works; fields of its bid result
            // supply the constructor's id argument and the bid payload.
            b bidResult = ((FacebookBidResponse) bidResponse).bidResult;

            rewardedVideoAd = new RewardedVideoAd(AdManager.getInstance().getActivity(), bidResult.a.b);
            rewardedVideoAd.setAdListener(listener);
            rewardedVideoAd.loadAdFromBid(bidResult.a.d);

            // Counted under the ad unit's own partner name.
            AdCacheLimitation.getInstance().recordAdCache(adunit.partner);
            return true;
        } else {
            String err = new StringBuilder("FacebookRVInstance.cacheWithBidResponse: is not a bidding instance: ").append(adunit.partner).append(":").append(adunit.id).toString();
            LogTool.e("ZAD:", err);
            onAdLoadFailed(err);
            return false;
        }
    }

    @Override
    public void releaseAd() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
    }

    @Override
    public boolean showImpl() {
        // Dereferences the ad without a check, so isReady should hold first.
        final boolean shown = rewardedVideoAd.show();

        // report the show result from a later message on this thread's looper
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (shown) {
                    onAdOpened();
                } else {
                    onAdOpenFailed();
                }
            }
        });

        return shown;
    }
}
