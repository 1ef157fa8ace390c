/*
 * Wraps one auction's outcome as an AdBidResponse. Success means a bid entry exists, and the price
 * is that entry's price divided by 100. Caching hands the response to its ad instance, a win
 * submits the entry back to its auction, and a loss does nothing.
 */
package app.facebook.bidding.model;

import com.velsavan.ad.model.bo.AdBidResponse;
import com.velsavan.ad.model.bo.AdInstance;

import bidding.auction.AuctionHolder;
import bidding.auction.SubmitEntryTask;
import bidding.executor.ExecutorHolder;
import bidding.model.BidEntry;

public class FacebookBidResponse extends AdBidResponse {

    public BidEntry bidInfo;
    public AuctionHolder auction;
    public AdInstance adInstance;

    public FacebookBidResponse(AuctionHolder auction, BidEntry bidInfo, AdInstance adInstance) {
        this.auction = auction;
        this.bidInfo = bidInfo;
        this.adInstance = adInstance;
    }

    @Override
    public boolean isSuccess() {
        return bidInfo != null;
    }

    @Override
    public void makeCache() {
        adInstance.cacheWithBidResponse(this);
    }

    @Override
    public void notifyWin() {
        // run the win notification task for this entry on the bidding executor
        new SubmitEntryTask(auction, bidInfo).executeOnExecutor(ExecutorHolder.executor);
    }

    @Override
    public void notifyLoss() {
    }

    @Override
    public double getPrice() {
        // Reads bidInfo without a null check, so call it only when isSuccess is true; an entry
        // price of 250 gives 2.5.
        return bidInfo.getPrice() / 100.0;
    }
}
