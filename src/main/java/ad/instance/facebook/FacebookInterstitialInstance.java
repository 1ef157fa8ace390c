/*
 * Interstitial instance for Facebook Audience Network that loads either directly by placement or,
 * for bidding ad units, through a bid request whose result is later fed back into
 * cacheWithBidResponse. A bidding unit must go bid then cacheWithBidResponse, a non-bidding unit
 * must go through cacheImpl, and each path refuses the other kind. The loaded InterstitialAd lives
 * in one field shared by the load, readiness, show and release methods, while the inner listener
 * turns SDK events into the base class's callbacks and destroys the ad once it is dismissed.
 */
package ad.instance.facebook;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.bidding.FBAdBidFormat;
import com.facebook.bidding.a_2;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.manager.AdCacheLimitation;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdBidResponse;
import com.velsavan.ad.model.bo.AdBidResponseCallback;
import com.velsavan.ad.model.bo.InterInstance;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import ad.partner.facebook.FacebookBidResponse;

public class FacebookInterstitialInstance extends InterInstance {
    /**
     * Set by cacheImpl or cacheWithBidResponse and cleared again by releaseAd or on dismissal.
     */
    public InterstitialAd interstitialAd;
    /**
     * One listener object is reused for every InterstitialAd this instance creates.
     */
    public FacebookInterstitialListener listener = new FacebookInterstitialListener();

	public FacebookInterstitialInstance(Adunit adunit, AdInstanceListener listener, AdunitGroup adGroup) {
		super(adunit, listener, adGroup);
	}

    //------------------------------Bidding Extension Start------------------------------
    @Override
    public void bidWithResponseCallback(AdBidResponseCallback responseCallback) {
        // Non-bidding units still answer the callback, with an empty bid response, rather than
        // returning without a reply.
        if(!adunit.isBidding){
            LogTool.e("ZAD:FBInterInstance", "bidWithResponseCallback: invalid state, not a bidding instance." + adunit.partner + ":" + adunit.id);
            if(responseCallback != null){
                responseCallback.onResponse(AdBidResponse.createEmptyBidResponse());
            }
            return;
        }

        Activity activity = AdManager.getInstance().getActivity();
        AdPartner adPartner = AdConfigManager.getInstance().getPartner("facebook");
        a_2 bidRequest = new a_2(activity,adPartner.appId, adunit.id, FBAdBidFormat.INTERSTITIAL);
        bidRequest.f = !AdManager.isProduction();

        // The result is wrapped together with this instance so that FacebookBidResponse.makeCache
        // can later route it back to cacheWithBidResponse here.
        a_2.a client = new a_2.a() {
            @Override
            public void a(com.facebook.bidding.b bidResult) {
                if (responseCallback != null) {
                    responseCallback.onResponse(new FacebookBidResponse(FacebookInterstitialInstance.this, bidResult));
                }
            }
        };
        com.facebook.bidding.c.a.a.execute(new com.facebook.bidding.c.b(bidRequest, client));
    }
    //------------------------------Bidding Extension End------------------------------

	@Override
	public boolean cacheImpl() {
        // Bidding units load only from a bid result, so a direct load is refused with false.
        if(adunit.isBidding){
            LogTool.e("ZAD:FBInterInstance", "cacheImp, can not cache a instance which isBidding enabled, should use cacheWithBidResponse.");
            return false;
        }

        // The ad unit id serves directly as the placement; loadAd reports back through listener,
        // so true here only means the load was started.
        interstitialAd = new InterstitialAd(AdManager.getInstance().getActivity(), adunit.id);
        interstitialAd.setAdListener(listener);
        interstitialAd.loadAd();
		return true;
	}

    //------------------------------Bidding Extension Start------------------------------

    @Override
    public boolean cacheWithBidResponse(AdBidResponse bidResponse) {
        // Unlike the bidding check in cacheImpl, this refusal is also reported through
        // onAdLoadFailed so listeners see it.
        if(!adunit.isBidding){
            String errorMessage = "cacheWithBidResponse: is not a bidding instance: " + adunit.partner + ":" + adunit.id;
            LogTool.e("ZAD:FBInterInstance", errorMessage);
            onAdLoadFailed(errorMessage);
            return false;
        }

        // The bid price becomes the unit's eCPM before loading, e.g. a bid priced 2.5 sets ecpm to
        // 2.5.
        adunit.ecpm = bidResponse.getPrice();
        // The response must come from bidWithResponseCallback on a Facebook instance; any other
        // AdBidResponse type throws ClassCastException here.
        com.facebook.bidding.b  bidResult = ((FacebookBidResponse) bidResponse).bidResult;
        interstitialAd = new InterstitialAd(AdManager.getInstance().getActivity(), bidResult.a.b);
        interstitialAd.setAdListener(listener);
        interstitialAd.loadAdFromBid(bidResult.a.d);
        // The cache is recorded against the partner when the load starts, not when it succeeds.
        AdCacheLimitation.getInstance().recordAdCache(adunit.partner);
        return true;
    }

    //------------------------------Bidding Extension End------------------------------

    @Override
    public boolean isReady() {
        // Needs a created ad, no load in progress, a loaded ad, no expiry in the base class and an
        // ad the SDK hasn't invalidated; the null check comes first so the later calls never hit a
        // null field.
        return interstitialAd != null
                && !isLoading
                && interstitialAd.isAdLoaded()
                && !isExpired()
                && !interstitialAd.isAdInvalidated();
    }

    @Override
    public boolean showImpl() {
		return interstitialAd.show();
	}


	@Override
	public void releaseAd() {
		// Guarded so a repeated release, or a release after dismissal, does nothing.
		if (interstitialAd != null) {
			interstitialAd.destroy();
			interstitialAd = null;
		}
	}

	/**
	 * Maps Audience Network interstitial events onto the base instance's lifecycle callbacks.
	 */
	public class FacebookInterstitialListener implements InterstitialAdListener {
		@Override
		public void onInterstitialDismissed(Ad ad) {
			// A shown interstitial is not reused: it is destroyed and cleared before onAdClosed is
			// reported, so isReady returns false afterwards.
			if (interstitialAd != null) {
				interstitialAd.destroy();
				interstitialAd = null;
			}
			FacebookInterstitialInstance.this.onAdClosed();
		}

		@Override
		public void onError(Ad ad, AdError error) {
		    // Every SDK error reaches the base class as a load failure carrying the SDK's message.
		    String message = error.getErrorMessage();
			FacebookInterstitialInstance.this.onAdLoadFailed(message);
		}

		/**
		 * Impressions are not forwarded; the opening is reported from onInterstitialDisplayed
		 * instead.
		 */
		@Override
		public void onLoggingImpression(Ad ad) {

		}

		@Override
		public void onAdLoaded(Ad ad) {
			FacebookInterstitialInstance.this.onAdLoadSucceed();
		}

		@Override
		public void onAdClicked(Ad ad) {
			FacebookInterstitialInstance.this.onAdClicked();
		}

		@Override
		public void onInterstitialDisplayed(Ad ad) {
			FacebookInterstitialInstance.this.onAdOpened();
		}
	}
}
