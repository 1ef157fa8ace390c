/*
 * Runs a bidding-only interstitial. Construction turns the ad unit's bidder config into bidder
 * clients, and bidWithResponseCallback puts their ids into an auction run on the shared executor.
 * The chosen response is later passed to cacheWithBidResponse, which loads the ad from the bid
 * payload. SDK load, display, click and close events come back through InterstitialListener into
 * the base instance's lifecycle methods. The ad object is shared state: a bid load sets it,
 * releaseAd or dismissal clears it, and isReady checks it before showImpl may use it.
 */
package app.facebook.bidding.model;

import android.text.TextUtils;

import ads.bidding.client.BidderClient;
import bidding.auction.AuctionHolder;
import bidding.auction.AuctionResultHandler;
import bidding.auction.WaterfallAuctionTask;
import bidding.executor.ExecutorHolder;
import bidding.model.AuctionRequest;
import bidding.model.BidEntry;
import bidding.source.AuctionIdProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.biddingkit.gen.AuctionData;
import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.gen.BidderData;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.manager.AdCacheLimitation;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdBidResponse;
import com.velsavan.ad.model.bo.AdBidResponseCallback;
import com.velsavan.ad.model.bo.InterInstance;
import com.velsavan.ad.model.po.AdBidder;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;

import partner.facebook.bidding.FacebookBidding;

/**
 * Interstitial instance that loads only from a bid response. cacheImpl always returns false.
 */
public final class FacebookInterstitialInstance extends InterInstance {

    /**
     * Filled once by buildBidders in config order; non-empty means already built, and its order
     * fixes the order of ids in the auction data.
     */
    public List<AuctionIdProvider> bidders = new LinkedList<AuctionIdProvider>();

    /**
     * Null until a bid response is loaded, and null again after releaseAd or dismissal.
     */
    public InterstitialAd interstitialAd;

    public FacebookInterstitialInstance(Adunit adunit, AdInstanceListener listener, AdunitGroup adInstanceGroup){
        super(adunit, listener, adInstanceGroup);
        buildBidders();
        // The guard matters because the default EventBus throws if the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public boolean showImpl() {
        // Dereferences the ad without a check, so it relies on isReady having been true.
        return interstitialAd.show();
    }

    @Override
    public boolean isReady() {
        // All four must hold: base readiness, an ad object, a finished load, and an ad the SDK has
        // not invalidated.
        return super.isReady() && interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated();
    }

    @Override
    public boolean cacheImpl() {
        LogTool.e("ZAD:", "FBBK20InterInstance, cacheImpl should not be called.");
        return false;
    }

    @Override
    public void releaseAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public boolean cacheWithBidResponse(AdBidResponse bidResponse) {
        LogTool.e("ZAD:", "AdInstance, cacheWithBidResponse: this function should not be called!");

        // The stored eCPM is the response price, which is already divided by 100.
        adunit.ecpm = bidResponse.getPrice();

        // Casts without a check, so any response type other than FacebookBidResponse throws
        // ClassCastException; the bid supplies both the placement id and the payload.
        Bid bid = ((FacebookBidResponse)bidResponse).bidInfo.getBid();

        InterstitialAdListener listener = new InterstitialListener();
        interstitialAd = new InterstitialAd(AdManager.getInstance().getActivity(), bid.placementId);
        interstitialAd.setAdListener(listener);
        // Only starts the load; success or failure arrives later through onAdLoaded or onError, so
        // returning true here does not mean the ad is ready.
        interstitialAd.loadAdFromBid(bid.payload);

        // Counted under the fixed key facebook, not under the ad unit's partner field.
        AdCacheLimitation.getInstance().recordAdCache("facebook");
        return true;
    }



    /**
     * Maps SDK callbacks onto the outer instance's lifecycle methods; impression logging is
     * ignored.
     */
    public class InterstitialListener implements InterstitialAdListener {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
            onAdOpened();
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // Destroying and clearing the ad on dismissal makes isReady false, so each shown ad
            // needs a new bid load.
            if (interstitialAd != null) {
                interstitialAd.destroy();
                interstitialAd = null;
            }

            onAdClosed();
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            onAdLoadFailed(adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            onAdLoadSucceed();
        }

        @Override
        public void onAdClicked(Ad ad) {
            FacebookInterstitialInstance.this.onAdClicked();
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    }

    /**
     * Returns early once any bidder exists. If every config entry fails, bidders stays empty and a
     * later bidWithResponseCallback retries the build.
     */
    public final void buildBidders() {

        if (!bidders.isEmpty()) { // already built, quit.
            LogTool.e("ZAD:", "bidders are already built, do not duplicate building bidders.");
            return;
        }

        if (adunit.bidders.isEmpty()) {
            LogTool.e("ZAD:", "init AdInstanceGroupBidding with empty bidders config");
            return;
        }

        for (AdBidder adunitBidder : adunit.bidders) {
            // Test mode follows the build's production flag; a null result leaves the entry out of
            // the list.
            AuctionIdProvider bidder = createBidderBy(adunitBidder, AdManager.isProduction());
            if (bidder == null) {
                LogTool.e("ZAD:", new StringBuilder("create bidder by: ").append(adunitBidder.toString()).append(" failed. skip.").toString());
            } else {
                LogTool.e("ZAD:", new StringBuilder("successfully create bidder by: ").append(adunitBidder.toString()).toString());
                bidders.add(bidder);
            }
        }
    }

    /**
     * Returns a client only for the facebook partner with a non-empty stored token; any other
     * partner or a missing token yields null. The partner field must be non-null, since equals is
     * called on it.
     */
    private AuctionIdProvider createBidderBy(AdBidder bidder, boolean production) {
        BidderClient bidderClient = null;
        if (bidder.partner.equals("facebook")) { // facebook bidder
            // Defaults to interstitial; only the ad type rewardedVideo switches the format, so an
            // unknown type still bids as interstitial.
            FacebookAdBidFormat bidFormat = FacebookAdBidFormat.INTERSTITIAL;
            if ("interstitial".equals(getAdType())) {
                bidFormat = FacebookAdBidFormat.INTERSTITIAL;
            }
            if ("rewardedVideo".equals(getAdType())) {
                bidFormat = FacebookAdBidFormat.REWARDED_VIDEO;
            }

            String fbbkBidderToken = FacebookBidding.instance.tokens.get(bidder.partner);

            if (TextUtils.isEmpty(fbbkBidderToken)) {
                LogTool.e("ZAD:", new StringBuilder("createBidderBy: ").append(bidder.partner).append(":").append(bidder.appId).append(":").append(bidder.id).append(" failed. invalid bidder token.").toString());
            } else {
                LogTool.e("ZAD:", new StringBuilder("create FacebookBidder with:").append(bidder.appId).append(":").append(bidder.id).append(":").append(bidFormat).toString());
                BidderData bidderData = new BidderData();
                bidderData.bidToken = fbbkBidderToken;
                bidderData.appId = bidder.appId;
                bidderData.placementId = bidder.id;
                bidderData.facebookAdBidFormat = bidFormat;
                // Production sends 0 and any other build sends 1; the set flag marks the field as
                // explicitly set.
                bidderData.testMode = production ? 0 : 1;
                bidderData.setTestModeIsSet(true);
                bidderClient = new BidderClient(bidderData, null);
            }
        }

        return bidderClient;
    }

    @Override
    public void bidWithResponseCallback(AdBidResponseCallback responseCallback) {
        // Builds lazily if construction produced no bidders. If the list is still empty, the
        // callback, when given, gets an empty response and no auction runs.
        if (bidders.isEmpty()) {
            LogTool.e("ZAD:", "No bidder exists, try build bidders here.");
            buildBidders();
            if (bidders.isEmpty()) {
                LogTool.e("ZAD:", "no bidder exists, Failed to build any valid bidder.");
                if (responseCallback != null) {
                    responseCallback.onResponse(AdBidResponse.createEmptyBidResponse());
                }
                return;
            }
        }

        AuctionData auctionData = new AuctionData();
        for (AuctionIdProvider bidder : bidders) {
            LogTool.e("ZAD:", new StringBuilder("add bidder:").append(bidder.toString()).toString());
            // register the bidder's id in the auction data
            int bidderId = bidder.getId();
            // Bidders is non-empty here, so the list is created on the first bidder and ends with
            // one id per bidder, in list order.
            if (auctionData.biddersId == null) {
                auctionData.biddersId = new ArrayList<>();
            }
            auctionData.biddersId.add(Integer.valueOf(bidderId));
        }

        // A fresh auction, request and handler are built on every call; BidSet collects bids and
        // BidResultHandler carries the callback together with this auction.
        AuctionHolder auction = new AuctionHolder(auctionData, null);
        AuctionRequest request = new BidSet();
        AuctionResultHandler handler = new BidResultHandler(responseCallback, auction);

        // an auction instance may only be started once
        if (auction.released) {
            throw new IllegalStateException("You should not call startAuction more than once on a given instance. Create a new instance of Auction and run startAuction.");
        }
        new WaterfallAuctionTask(auction, request, handler).executeOnExecutor(ExecutorHolder.executor);
        // Marking the auction released after queueing the task makes any second start on this
        // auction throw.
        auction.released = true;
    }

    public class BidSet implements AuctionRequest {

        /**
         * Gives the auction code access to the outer instance.
         */
        public final FacebookInterstitialInstance instance = FacebookInterstitialInstance.this;

        /**
         * Kept in BidItem order, highest price first; any entry added must be Comparable or the
         * TreeSet throws ClassCastException.
         */
        public SortedSet<BidEntry> bids = new TreeSet<>();
    }

    /**
     * Where the auction's result goes: the caller's callback, with the auction it came from.
     */
    public class BidResultHandler implements AuctionResultHandler {

        public final AdBidResponseCallback callback;
        public final AuctionHolder auction;
        public final FacebookInterstitialInstance instance = FacebookInterstitialInstance.this;

        public BidResultHandler(AdBidResponseCallback callback, AuctionHolder auction) {
            this.callback = callback;
            this.auction = auction;
        }
    }

    /**
     * Holds one bid with its price and token; the token serves as the entry name.
     */
    public class BidItem implements BidEntry, Comparable {

        public Bid bid;
        public double price;
        public String token;

        public BidItem(Bid bid, double price, String token) {
            this.bid = bid;
            this.price = price;
            this.token = token;
        }

        @Override
        public Bid getBid() {
            return bid;
        }

        @Override
        public double getPrice() {
            return price;
        }

        @Override
        public int compareTo(Object o) {
            BidItem other = (BidItem) o;
            // Returns 1 when the other price is higher and -1 otherwise. With this at 3.0 and
            // other at 5.0, the difference of 2.0 gives 1, so this item sorts after the other.
            // Equal prices give -1, so no two items compare equal and the set keeps both.
            double result = other.price - this.price;
            return result > 0 ? 1 : -1;
        }

        @Override
        public String getEntryName() {
            return token;
        }
    }
}
