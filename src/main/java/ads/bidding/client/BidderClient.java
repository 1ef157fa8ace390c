/*
 * Wraps a remotely created bidder whose id arrives asynchronously. The constructor starts a
 * background CreateBidderTask, which stores the id in bidderId and releases the latch. getId
 * blocks callers on that latch, so early reads wait instead of seeing null. On finalization, a
 * second background task gets the id through the same getId and sends destroyBidder for it.
 */
package ads.bidding.client;

import android.os.AsyncTask;

import bidding.client.log.ApiClient;
import bidding.source.AuctionIdProvider;
import bidding.switchmap.BiddingApiClient;

import com.facebook.biddingkit.gen.BidderData;
import com.facebook.biddingkit.gen.BiddingApi$destroyBidder_args;
import com.facebook.biddingkit.gen.BiddingApi$destroyBidder_result;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.thrift.TException;

import bidding.executor.ExecutorHolder;

public class BidderClient implements AuctionIdProvider {
    /**
     * Holds a count of one: CreateBidderTask releases it once, and after that every await returns
     * immediately.
     */
    public final CountDownLatch latch = new CountDownLatch(1);
    public Integer bidderId;

    public BidderClient(BidderData bidderData, CreateBidderTask task) {
        // Execute CreateBidderTask in the background
        new CreateBidderTask(this, bidderData).executeOnExecutor(ExecutorHolder.executor);
    }

    @Override
    public int getId() {
        // Wait until a bidderId is generated via CreateBidderTask
        try {
            // Waits at most 10 seconds. On timeout or interrupt it returns bidderId if set,
            // or -1 if it is still unset.
            latch.await(10_000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            ApiClient.logException("FacebookBidder", "Can't await latch: ", e);
        }

        Integer id = bidderId;
        return id != null ? id : -1;
    }

    @Override
    public void finalize() {
        // Destroy the bidder when this instance is garbage collected.
        new AsyncTask() {
            @Override
            public Object doInBackground(Object[] objects) {
                int id = getId();
                try {
                    BiddingApiClient client = ApiClient.getClient();
                    BiddingApi$destroyBidder_args args = new BiddingApi$destroyBidder_args();
                    args.bidderId = id;
                    args.setBidderIdIsSet(true);
                    // Message type 1 is the Thrift CALL type. The reply is read right after under
                    // the same method name, so the send and the receive must stay paired on this
                    // client.
                    client.sendBase("destroyBidder", args, (byte) 1);
                    client.receiveBase(new BiddingApi$destroyBidder_result(), "destroyBidder");
                } catch (TException e) {
                    ApiClient.logException("BkApiClient", "Failed to destroy bidder id: " + id, e);
                }
                return null;
            }
        }.executeOnExecutor(ExecutorHolder.executor);
    }
}
