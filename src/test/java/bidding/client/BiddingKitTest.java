package bidding.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import ads.bidding.client.BidderClient;
import app.facebook.bidding.FacebookBiddingPartnerAdapter;
import bidding.auction.AuctionHolder;
import bidding.client.log.ApiClient;
import bidding.server.LoopbackBidder;
import bidding.switchmap.BiddingApiClient;

import com.facebook.biddingkit.gen.AuctionData;
import com.facebook.biddingkit.gen.BidderData;
import com.facebook.biddingkit.gen.Context;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.facebook.biddingkit.gen.WaterfallData;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import partner.facebook.bidding.FacebookBidding;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BiddingKitTest {

    private static BidderData bidderData(String token) {
        BidderData data = new BidderData();
        data.appId = "app-1";
        data.placementId = "placement-1";
        data.bidToken = token;
        data.facebookAdBidFormat = FacebookAdBidFormat.INTERSTITIAL;
        return data;
    }

    /** The facebookbidding20 partner starts the kit and fetches the bidder token. */
    @Test
    public void theFacebookPartnerStartsTheKitAndGetsAToken() throws Exception {
        AdManager.getInstance().mainActivity = Robolectric.buildActivity(Activity.class).setup().get();
        AdPartner config = new AdPartner();
        config.name = "facebookbidding20";
        Partner partner = new FacebookBiddingPartnerAdapter().createPartner(config);
        boolean[] initialized = {false};

        assertTrue(partner.initialize(config, success -> initialized[0] = success));
        for (int i = 0; i < 1000 && !initialized[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(initialized[0]);
        assertNotNull(FacebookBidding.instance.tokens.get("facebook"));
        assertTrue(BiddingKit.initialized);
        LoopbackBidder.awaitEngine();
        assertTrue(new BidderClient(bidderData("token-1"), null).getId() > 0);
    }

    /** init starts both servers and the engine; an auction's bids come through httpPost. */
    @Test
    public void initRunsAnAuctionThroughTheEngineAndTheCallbackServer() throws Exception {
        LoopbackBidder.start(250.0);
        BidderClient bidder = new BidderClient(bidderData("token-1"), null);
        BidderClient silent = new BidderClient(bidderData("no-bid"), null);
        AuctionData auctionData = new AuctionData();
        auctionData.biddersId = java.util.Arrays.asList(bidder.getId(), silent.getId());
        AuctionHolder auction = new AuctionHolder(auctionData, null);

        WaterfallData result = ApiClient.getClient().startAuction(auction.awaitAuctionId(), new WaterfallData(), new Context());

        assertEquals(1, result.waterfallEntries.size());
        assertEquals(250.0, result.waterfallEntries.get(0).price, 0);
        assertEquals("payload-1", result.waterfallEntries.get(0).bid.payload);
        assertEquals(2, LoopbackBidder.requests.size());
        assertTrue(LoopbackBidder.requests.get(0), LoopbackBidder.requests.get(0).contains("\"placement-1\""));
        assertTrue(String.valueOf(LoopbackBidder.requests), String.join(" ", LoopbackBidder.requests).contains("\"token-1\""));
    }

    /** An auction that no bidder answers comes back empty, not failed. */
    @Test
    public void anAuctionWithoutBidsAnswersAnEmptyWaterfall() throws Exception {
        LoopbackBidder.start(100.0);
        AuctionData auctionData = new AuctionData();
        auctionData.biddersId = Collections.singletonList(new BidderClient(bidderData("no-bid"), null).getId());

        BiddingApiClient client = ApiClient.getClient();
        WaterfallData result = client.startAuction(new AuctionHolder(auctionData, null).awaitAuctionId(), new WaterfallData(), new Context());

        assertEquals(0, result.waterfallEntries.size());
        // The call's connection closes with its reply.
        assertFalse(client.inputProtocol.getTransport().isOpen());
    }
}
