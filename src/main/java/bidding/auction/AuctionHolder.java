package bidding.auction;

import android.os.AsyncTask;

import bidding.client.log.ApiClient;
import bidding.executor.ExecutorHolder;
import bidding.switchmap.BiddingApiClient;

import com.facebook.biddingkit.gen.AuctionData;
import com.facebook.biddingkit.gen.BiddingApi$destroyAuction_args;
import com.facebook.biddingkit.gen.BiddingApi$destroyAuction_result;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.thrift.TException;

/**
 * Wrapper to support tracking of auction creation with auction awaiting latch.
 */
public class AuctionHolder {

    public Integer auctionId;
    public final CountDownLatch latch = new CountDownLatch(1);

    /**
     * Starts creating the auction on the shared executor as soon as the holder is built.
     */
    public AuctionHolder(AuctionData auctionData, CreateAuctionTask createTask) {
        new CreateAuctionTask(this, auctionData)
                .executeOnExecutor(ExecutorHolder.executor);
    }

    /**
     * Waits up to 20000 ms for the create task. An interrupt is logged and ends the wait early;
     * an id still unset then gives -1, as a failed create does.
     */
    public int awaitAuctionId() {
        try {
            latch.await(20000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            ApiClient.logException("Auction", "Can't await latch: ", e);
        }
        return auctionId == null ? -1 : auctionId;
    }

    public boolean released = false;

    /**
     * When the holder is collected, a background task waits for the id and asks the server to
     * destroy that auction. Failures are only logged.
     */
    @Override
    public void finalize() {
        new AsyncTask() {
            @Override
            public Object doInBackground(Object[] params) {
                int id = awaitAuctionId();
                try {
                    BiddingApiClient client = ApiClient.getClient();
                    BiddingApi$destroyAuction_args destroyArgs = new BiddingApi$destroyAuction_args();
                    destroyArgs.auctionId = id;
                    destroyArgs.setAuctionIdIsSet(true);
                    // message type 1 is a call
                    client.sendBase("destroyAuction", destroyArgs, (byte) 1);
                    client.receiveBase(new BiddingApi$destroyAuction_result(), "destroyAuction");
                } catch (TException e) {
                    ApiClient.logException("BkApiClient",
                            "Failed to destroy auction id: " + id, e);
                }
                return null;
            }
        }.executeOnExecutor(ExecutorHolder.executor);
    }
}
