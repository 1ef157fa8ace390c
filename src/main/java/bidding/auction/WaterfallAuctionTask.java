/*
 * Runs one waterfall auction in the background. It waits for the holder's auction id and builds a
 * device context: package name, advertising id when Play services supplies one, make, model, OS
 * version and orientation. It then asks the server to start the auction with an empty waterfall
 * and merges the returned entries with the request's own bids into one ordered set. The first
 * element of that set is wrapped in a FacebookBidResponse and given to the handler's callback; an
 * empty set yields an empty bid response instead.
 */
package bidding.auction;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.view.Surface;
import android.view.WindowManager;

import app.facebook.bidding.model.FacebookBidResponse;
import app.facebook.bidding.model.FacebookInterstitialInstance;

import bidding.client.BiddingKit;
import bidding.client.log.ApiClient;
import bidding.model.AuctionRequest;
import bidding.model.BidEntry;

import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.gen.DeviceOrientation;
import com.facebook.biddingkit.gen.WaterfallData;
import com.facebook.biddingkit.gen.WaterfallEntryData;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.bo.AdBidResponse;
import com.velsavan.ad.model.bo.AdBidResponseCallback;

import java.util.TreeSet;

import org.apache.thrift.TException;

/**
 * Task running the waterfall auction and passing the best bid to the result callback.
 */
public class WaterfallAuctionTask extends AsyncTask {

    public final AuctionHolder holder;
    public final AuctionRequest request;
    public final AuctionResultHandler resultHandler;

    public WaterfallAuctionTask(AuctionHolder holder, AuctionRequest request,
        AuctionResultHandler handler) {

        this.holder = holder;
        this.request = request;
        this.resultHandler = handler;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // Blocks up to 20 seconds; after a failed or slow create, the auction is started with id
        // -1.
        int auctionId = holder.awaitAuctionId();
        WaterfallData responses = null;
        Context appContext = BiddingKit.appContext;
        com.facebook.biddingkit.gen.Context context = new com.facebook.biddingkit.gen.Context();
        AdvertisingIdClient.Info idInfo = null;
        // Any failure to read the advertising id is logged and leaves idInfo null, so the context
        // is sent without idfa or a tracking flag.
        try {
            idInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext);
        } catch (GooglePlayServicesNotAvailableException e) {
            ApiClient.logException("Utils", "Failed to get AdvertisingIdClient: ", e);
        } catch (GooglePlayServicesRepairableException e) {
            ApiClient.logException("Utils", "Failed to get AdvertisingIdClient: ", e);
        } catch (Exception e) {
            ApiClient.logException("Utils", "Failed to get AdvertisingIdClient: ", e);
        }
        context.bundle = appContext.getPackageName();
        if (idInfo != null) {
            context.idfa = idInfo.getId();
            context.limitAdTracking = idInfo.isLimitAdTrackingEnabled();
            // limitAdTracking is a primitive, so its set flag is raised explicitly; without id
            // info, both fields stay unset.
            context.setLimitAdTrackingIsSet(true);
        }
        context.deviceMake = Build.MANUFACTURER;
        context.deviceModel = Build.MODEL;
        context.os = "Android";
        context.osVersion = Build.VERSION.RELEASE;
        final WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        // Rotations 0 and 180 map to PORTRAIT; 90 and every other value map to LANDSCAPE, so
        // ROTATION_270 also gives LANDSCAPE.
        int rotation = wm.getDefaultDisplay().getOrientation();
        DeviceOrientation orientation = rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180 ?
                DeviceOrientation.PORTRAIT : rotation == Surface.ROTATION_90 ?
                DeviceOrientation.LANDSCAPE : DeviceOrientation.LANDSCAPE;
        context.deviceOrientation = orientation;

        WaterfallData waterfall = new WaterfallData();

        try {
            // On a thrift error, responses stays null and only the request's own bids take part in
            // the result.
            responses = ApiClient.getClient().startAuction(auctionId, waterfall, context);
        } catch (TException e) {
            ApiClient.logException("BkApiClient", "Failed to start auction: ", e);
        }
        // The request must be a BidSet and the handler a BidResultHandler; any other
        // implementation fails these casts with ClassCastException.
        final FacebookInterstitialInstance.BidSet collection =
                (FacebookInterstitialInstance.BidSet) request;
        final FacebookInterstitialInstance instance = collection.instance;
        // Order comes from BidEntry's comparison, and entries that compare equal are kept once, so
        // a server bid tying a local bid can be absorbed by it.
        final TreeSet<BidEntry> bids = new TreeSet<BidEntry>();
        for (BidEntry entry : collection.bids) {
            bids.add(entry);
        }
        if (responses != null) {
            for (WaterfallEntryData responseEntry : responses.waterfallEntries) {
                Bid responseBid = responseEntry.bid;
                // Each server entry becomes an inner BidItem of the request's instance, carrying
                // the bid's own price and bidder name.
                bids.add(instance.new BidItem(responseBid, responseBid.price, responseBid.bidderName));
            }
        }
        final FacebookInterstitialInstance.BidResultHandler handler =
                (FacebookInterstitialInstance.BidResultHandler) resultHandler;
        LogTool.e("ZAD:", "Auction Completed");
        // Reached only when the request had no bids and the server returned no entries; with a
        // null callback, nothing is reported.
        if (!bids.iterator().hasNext()) {
            LogTool.e("ZAD:", "No response for this auction returned");
            AdBidResponseCallback callback = handler.callback;
            if (callback != null) {
                callback.onResponse(AdBidResponse.createEmptyBidResponse());
            }
        } else {
            // the set is ordered, so the first entry is the winning bid
            BidEntry best = bids.iterator().next();
            // The response is built from the handler's auction and instance, not from the
            // request's instance.
            FacebookBidResponse response = new FacebookBidResponse(handler.auction, best, handler.instance);
            AdBidResponseCallback callback = handler.callback;
            if (callback != null) {
                callback.onResponse(response);
            }
        }
        return null;
    }
}
