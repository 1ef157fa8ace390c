/*
 * Runs price auctions for the bidding ad instances of one placement. Each group registers with the
 * bidding manager. Its list is filled by its own units or through registerBidInstance from
 * ordinary groups. cache() picks instances free to bid, opens one BidAuction at a time guarded by
 * isInBidding, and sends a bid request per instance. Each response goes to a BidResponseHandler,
 * and once all are in, the auction caches only the highest cacheable price.
 */
package com.velsavan.ad.model.bo;

import android.os.Handler;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.po.AdunitGroup;

import app.ad.placement.BiddingManager;

import app.ad.init.bidding.auction.AuctionTimeoutTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class BidInstanceGroup extends AdInstanceGroup {
    public final String TAG = "ZAD:BidInstanceGroup";
    /**
     * Shared with each BidAuction and its handlers. It is true while an auction is open and
     * cleared in dealWithResponses, so a group opens at most one auction at a time.
     */
    public AtomicBoolean isInBidding = new AtomicBoolean(false);

    public BidInstanceGroup(Placement placement, AdunitGroup adunitGroup) {
        super(placement, adunitGroup);

        // A null group means a virtual group. The super constructor returned early, so only the
        // name is set here, and the list starts empty until registerBidInstance adds to it.
        if (adunitGroup == null) {
            name = "VirtualBiddingGroup";
        }

        // registered under "adType:slot"
        Placement bidPlacement = getPlacement();
        BiddingManager.instance.groups.put(bidPlacement.getAdType() + ":" + bidPlacement.getSlot(), this);
    }

    public static BidInstanceGroup create(Placement placement) {
        return create(placement, null);
    }

    public static BidInstanceGroup create(Placement placement, AdunitGroup adunitGroup) {
        return new BidInstanceGroup(placement, adunitGroup);
    }

    /**
     * Keeps instances whose partner is ready and that are neither loading, showing nor already in
     * the placement's pool. The list order is preserved.
     */
    private List<AdInstance> fetchBiddingInstances() {
        List<AdInstance> biddingInstances = new ArrayList<>();

        for (AdInstance instance : adInstanceList) {

            if (!AdManager.getInstance().getPartnerManager().isPartnerIsReadyToUse(instance.adunit.partner)) {
                LogTool.e(TAG, new StringBuilder("skip instance bidding because partner is not yet initialized:")
                        .append(instance.adunit.partner).toString());
                continue;
            }

            if (!instance.isLoading() && !instance.isShowing() && !getPlacement().hasCachedAdInstance(instance)) {
                biddingInstances.add(instance);
            } else {
                LogTool.e(TAG, new StringBuilder("skip in loading || in showing || already cached ad instance during bidding: ")
                        .append(instance.adunit.partner).append(":").append(instance.adunit.id)
                        .append(", isLoading:").append(instance.isLoading())
                        .append(", isShowing:").append(instance.isShowing())
                        .append(", hasCached:").append(getPlacement().hasCachedAdInstance(instance)).toString());
            }
        }

        return biddingInstances;
    }

    @Override
    public void cache() {
        if (adInstanceList.isEmpty()) {
            LogTool.e(TAG, " cache failed because adInstanceArray is empty.");
            return;
        }

        List<AdInstance> biddingInstances = fetchBiddingInstances();
        if (biddingInstances.isEmpty()) {
            LogTool.e(TAG, " cache failed because no instance could fire bid.");
            return;
        }

        // Only the caller that flips the flag from false to true opens an auction; a call while
        // one is open is logged and dropped.
        if (isInBidding.compareAndSet(false, true)) {
            LogTool.e(TAG, new StringBuilder(" cache, start bidding at: ").append(new Date()).toString());

            BidAuction auction = new BidAuction(getPlacement(), isInBidding, biddingInstances);

            LogTool.e("ZAD:", new StringBuilder("Start new BidAuction: ").append(Calendar.getInstance().getTime()).append(" before responses clear: ").append(auction.responses.size()).toString());

            auction.responses.clear();

            LogTool.e("ZAD:", "Start new BidAuction: " + Calendar.getInstance().getTime()+ " responses cleard to: "+auction.responses.size());
            for (int i = 0; i < auction.instances.size(); i++) {
                BidResponseHandler responseHandler = new BidResponseHandler(
                        auction.inBidding, auction.instances.get(i), auction);

                // Set before the request goes out so onResponse can log the round-trip time.
                responseHandler.sentTime = Calendar.getInstance().getTimeInMillis();
                responseHandler.instance.bidWithResponseCallback(responseHandler);
            }

            LogTool.e("ZAD:", new StringBuilder(" cache, sent ").append(auction.instances.size()).append(" bidding requests.").toString());

            // The Handler binds to the calling thread's Looper, so cache() must run on a thread
            // that has one. The timeout task for this auction runs 10000 ms later.
            new Handler().postDelayed(new AuctionTimeoutTask(auction), 10000L);
        } else {
            LogTool.e(TAG, new StringBuilder("BidInstanceGroup, cache, last bidding not finished yet. isInBidding: ").append(isInBidding).toString());
        }
    }

    /**
     * Accepts only non-null bidding instances and returns whether it was added. The same instance
     * passed twice is listed twice.
     */
    public boolean registerBidInstance(AdInstance adInstance) {
        if (adInstance == null || !adInstance.adunit.isBidding) {
            LogTool.e(TAG, "BidInstanceGroup, registerBidInstance: failed, not a valid bidding adInstance. " + adInstance);
            return false;
        }

        adInstanceList.add(adInstance);
        return true;
    }

    /**
     * One per bid request. All handlers of an auction share its responses list and the group's
     * isInBidding flag.
     */
    public static class BidResponseHandler implements AdBidResponseCallback {
        public AtomicBoolean isInBidding;
        public AdInstance instance;
        public long sentTime;
        public BidAuction auction;

        public BidResponseHandler(AtomicBoolean isInBidding, AdInstance instance, BidAuction auction) {
            this.isInBidding = isInBidding;
            this.instance = instance;
            this.auction = auction;
        }

        @Override
        public void onResponse(AdBidResponse bidResponse) {
            long timeUsed = Calendar.getInstance().getTimeInMillis() - sentTime;
            String timeUsedInSeconds = String.format("%f seconds", timeUsed / 1000.0f);
            LogTool.e("ZAD:", String.format("BidResponse: %s return in %s.", bidResponse.toString(), timeUsedInSeconds));

            // A response that arrives after the flag was cleared or the auction settled is told it
            // lost and is not collected.
            if (!isInBidding.get() || auction.dealt.get()) {
                LogTool.e("ZAD:", "bidResponse come back too late, this auction is already finished.");
                bidResponse.notifyLoss();
                return;
            }

            auction.responses.add(bidResponse);
            LogTool.e("ZAD:", String.format("collect bid response: %s, %d / %d", bidResponse.toString(), auction.responses.size(), auction.instances.size()));
            // Settles once every instance has answered: with three instances, the third collected
            // response triggers dealWithResponses.
            if (auction.responses.size() == auction.instances.size()) {
                auction.dealWithResponses(auction.responses);
            }
        }
    }

    /**
     * State of one auction: the instances asked to bid, the responses gathered so far, and dealt,
     * which makes sure responses are settled only once.
     */
    public static class BidAuction {
        public Placement placement;
        public AtomicBoolean inBidding;
        public List<AdInstance> instances;
        public List<AdBidResponse> responses;
        private final AtomicBoolean dealt = new AtomicBoolean(false);

        public BidAuction(Placement placement, AtomicBoolean inBidding, List<AdInstance> instances) {
            this.placement = placement;
            this.inBidding = inBidding;
            this.instances = instances;
            this.responses = new ArrayList<>();
        }

        public void dealWithResponses(List<AdBidResponse> responses) {
            // Whichever caller reaches this first settles the auction; clearing inBidding then
            // lets the group open its next one.
            if (!dealt.compareAndSet(false, true)) {
                LogTool.e("ZAD:", "BidInstanceGroup, dealWithBidResponses, bidding result already dealt.");
                return;
            }
            inBidding.set(false);

            LogTool.e("ZAD:", "BidInstanceGroup, dealWithBidResponses, bidding finished.");
            if (responses.isEmpty()) {
                LogTool.e("ZAD:", "BidInstanceGroup, dealWithBidResponses, no valid responses exist.");
                return;
            }

            // Starting at 0 means a price of 0 or below never wins, and the strict comparison
            // keeps the first of equal prices. With successful prices 1.2 and 2.0, 2.0 wins if the
            // placement accepts it, otherwise 1.2 if that is accepted. With no winner, every
            // response only gets notifyLoss.
            double maxRevenue = 0;
            AdBidResponse winner = null;
            for (AdBidResponse bidResponse : responses) {
                if (!bidResponse.isSuccess()) {
                    LogTool.e("ZAD:", new StringBuilder("BidInstanceGroup, dealWithBidResponses, ").append("skip failed response:").append(bidResponse.toString()).toString());
                    continue;
                } else {
                    double revenue = bidResponse.getPrice();
                    if (maxRevenue < revenue && placement.checkEcpmCacheable(revenue)) {
                        maxRevenue = revenue;
                        winner = bidResponse;
                        LogTool.e("ZAD:", new StringBuilder("BidInstanceGroup, dealWithBidResponses, ").append("win bid").append(bidResponse.toString()).toString());
                    }
                }
            }

            // Exactly the winner is notified and cached; every other response, failed ones
            // included, gets notifyLoss.
            for (AdBidResponse bidResponse : responses) {
                if (bidResponse == winner) {
                    bidResponse.notifyWin();
                    bidResponse.makeCache();
                } else {
                    bidResponse.notifyLoss();
                }
            }

            // Empties the list passed in, which for a handler call is the auction's own responses
            // list.
            responses.clear();
        }
    }
}
