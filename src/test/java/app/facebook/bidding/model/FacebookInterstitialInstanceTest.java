/*
 * Drives a bidding interstitial end to end against a local loopback bidder. A token is registered,
 * the adapter builds the instance, and the bid callback yields a priced response. The win is then
 * notified over HTTP, and caching and showing are checked through the names an AdInstanceListener
 * proxy records. A second case checks the response a no-bid token gets. setUp starts the bidder
 * and sets the main activity before any instance is built, and each test reads one response from
 * the shared queue.
 */
package app.facebook.bidding.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import app.facebook.bidding.FacebookBiddingPartnerAdapter;
import bidding.server.LoopbackBidder;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.bo.AdBidResponse;
import com.velsavan.ad.model.po.AdBidder;
import com.velsavan.ad.model.po.Adunit;

import com.velsavan.ad.model.AdInstanceListener;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import partner.facebook.bidding.FacebookBidding;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FacebookInterstitialInstanceTest {

    /**
     * Bounded at four; ArrayBlockingQueue.add throws once the queue is full, and each test takes
     * out one response.
     */
    private final BlockingQueue<AdBidResponse> responses = new ArrayBlockingQueue<>(4);

    @Before
    public void setUp() throws Exception {
        // The bidder is started with 250.0, which comes back as a price of 2.5 (250.0 / 100) and
        // in the win URL as price=250.0.
        LoopbackBidder.start(250.0);
        AdManager.getInstance().mainActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The "facebookbidding20" partner's interstitial, with the token the token fetch left. */
    private final List<String> events = new ArrayList<>();

    /**
     * Registers the token for placement-1 before the adapter builds the instance. The two tests
     * pass different tokens and expect a bid for one and none for the other. The listener is a
     * dynamic proxy that appends only each called method's name, in call order.
     */
    private FacebookInterstitialInstance instance(String token) {
        FacebookBidding.instance.onTokenReady("placement-1", token);
        AdBidder bidder = new AdBidder();
        bidder.partner = "facebook";
        bidder.appId = "app-1";
        bidder.id = "placement-1";
        Adunit adunit = new Adunit();
        adunit.partner = "facebookbidding20";
        adunit.id = "placement-1";
        adunit.isBidding = true;
        adunit.bidders = Collections.singletonList(bidder);
        return (FacebookInterstitialInstance) new FacebookBiddingPartnerAdapter().createInterstitial(adunit,
                (AdInstanceListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{AdInstanceListener.class},
                        (proxy, method, args) -> events.add(method.getName())), null);
    }

    @Test
    public void theWinningBidIsNotifiedLoadsAndShowsTheAd() throws Exception {
        FacebookInterstitialInstance instance = instance("token-1");

        // The callback may be called off the test thread, so the test blocks on poll for up to 20
        // seconds rather than idling the looper.
        instance.bidWithResponseCallback(responses::add);
        AdBidResponse response = responses.poll(20, TimeUnit.SECONDS);

        assertTrue(String.valueOf(response), response instanceof FacebookBidResponse);
        assertEquals(2.5, response.getPrice(), 0);
        response.notifyWin();
        assertNotNull(String.valueOf(LoopbackBidder.requests), LoopbackBidder.awaitRequest("/win?price=250.0"));

        // The auction caches its winner through makeCache.
        response.makeCache();
        // Robolectric's paused main looper runs queued tasks only when idled, so anything the
        // cache step queued runs before isReady is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(instance.isReady());
        assertEquals("placement-1", instance.interstitialAd.getPlacementId());

        assertTrue(instance.show());
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly these three names in this order; any other listener call, such as a click or a
        // reward, would break the equality.
        assertEquals(Arrays.asList("onAdLoadSucceed", "onAdOpened", "onAdClosed"), events);
        assertFalse(instance.isReady());
    }

    @Test
    public void withoutABidTheCallbackGetsAnEmptyResponse() throws Exception {
        // With the "no-bid" token the callback is still expected to fire, with a response that is
        // not a bid response and reports no success.
        FacebookInterstitialInstance instance = instance("no-bid");

        instance.bidWithResponseCallback(responses::add);
        AdBidResponse response = responses.poll(20, TimeUnit.SECONDS);

        assertNotNull(response);
        assertFalse(response instanceof FacebookBidResponse);
        assertFalse(response.isSuccess());
        assertFalse(instance.isReady());
    }
}
