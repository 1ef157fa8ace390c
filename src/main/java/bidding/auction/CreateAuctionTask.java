/*
 * Asks the bidding server over thrift to create an auction from the given data, then stores the
 * resulting id in the holder and opens the holder's latch so waiting tasks can read it.
 */
package bidding.auction;

import android.os.AsyncTask;

import bidding.client.log.ApiClient;

import com.facebook.biddingkit.gen.AuctionData;

import org.apache.thrift.TException;

/**
 * Task creating a new auction and releasing the holder's latch once its id is known.
 */
public class CreateAuctionTask extends AsyncTask {

    public final AuctionHolder holder;
    public final AuctionData auctionData;

    public CreateAuctionTask(AuctionHolder holder, AuctionData auctionData) {
        this.holder = holder;
        this.auctionData = auctionData;
    }

    @Override
    public Object doInBackground(Object[] params) {
        int id;
        try {
            id = ApiClient.getClient().createAuction(auctionData);
        } catch (TException e) {
            ApiClient.logException("BkApiClient", "Failed to create auction: ", e);
            id = -1;
        }
        // The id is written before countDown so that threads returning from await see it through
        // the latch's happens-before ordering.
        holder.auctionId = id;
        holder.latch.countDown();
        return null;
    }
}
