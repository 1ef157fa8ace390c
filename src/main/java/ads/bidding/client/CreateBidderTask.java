/*
 * Background task that creates the bidder through the API client and hands the resulting id to its
 * BidderClient.
 */
package ads.bidding.client;

import android.os.AsyncTask;

import bidding.client.log.ApiClient;

import com.facebook.biddingkit.gen.BidderData;

import org.apache.thrift.TException;

public class CreateBidderTask extends AsyncTask {
    public final BidderClient bidder;
    public final BidderData bidderData;

    public CreateBidderTask(BidderClient bidder, BidderData bidderData) {
        super();
        this.bidder = bidder;
        this.bidderData = bidderData;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        int bidderId;
        try {
            bidderId = ApiClient.getClient().createFacebookBidder(bidderData);
        } catch (TException e) {
            ApiClient.logException("BkApiClient", "Failed to create facebook bidder: ", e);
            // A failed call still yields a value, so the latch is released below and getId returns
            // -1 instead of waiting out its timeout.
            bidderId = -1;
        }
        bidder.bidderId = bidderId;
        bidder.latch.countDown();
        return null;
    }
}
