/*
 * Runs the auction's response handling on its own responses list. The results are whatever had
 * arrived before this task ran, and this task does not wait for later answers.
 */
package app.ad.init.bidding.auction;

import com.velsavan.ad.model.bo.BidInstanceGroup;

/**
 * Closes an auction at its timeout with the responses collected so far.
 */
public class AuctionTimeoutTask implements Runnable {
    public final BidInstanceGroup.BidAuction auction;

    public AuctionTimeoutTask(BidInstanceGroup.BidAuction auction) {
        this.auction = auction;
    }

    @Override
    public void run() {
        auction.dealWithResponses(auction.responses);
    }
}
