/*
 * Reports the displayed winning bid entry to the server. The task blocks until the holder's
 * auction id is known (or -1 after a failed create or timeout), copies the entry's bid, price and
 * name into a thrift record and sends it with notifyDisplayWinner. It must run off the main
 * thread, since the wait can last up to 20 seconds.
 */
package bidding.auction;

import android.os.AsyncTask;

import bidding.client.log.ApiClient;
import bidding.model.BidEntry;
import bidding.switchmap.BiddingApiClient;

import com.facebook.biddingkit.gen.WaterfallEntryData;

import org.apache.thrift.TException;

/**
 * Task notifying the server of the displayed winning bid entry.
 */
public class SubmitEntryTask extends AsyncTask {

    public final AuctionHolder holder;
    public final BidEntry entry;

    public SubmitEntryTask(AuctionHolder holder, BidEntry entry) {
        this.holder = holder;
        this.entry = entry;
    }

    @Override
    public Object doInBackground(Object[] params) {
        int auctionId = holder.awaitAuctionId();
        try {
            BiddingApiClient client = ApiClient.getClient();
            WaterfallEntryData entryData = new WaterfallEntryData();
            entryData.bid = entry.getBid();
            entryData.price = entry.getPrice();
            entryData.entryName = entry.getEntryName();
            // Assigning the primitive price field directly does not mark it as set, so the flag is
            // raised by hand for the value to be sent.
            entryData.setPriceIsSet(true);
            client.notifyDisplayWinner(auctionId, "", entryData);
        } catch (TException e) {
            ApiClient.logException("BkApiClient", "Failed to start auction: ", e);
        }
        return null;
    }
}
