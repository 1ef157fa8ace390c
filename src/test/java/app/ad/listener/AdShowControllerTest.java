/*
 * Checks that the show controller sits between the ad events and the app's callback. The first
 * test sends repeated show and close events, and each must reach the app only once. Loading must
 * hit the campaign's impression URLs, which a local HTTP server records. The second test builds a
 * controller for a campaign stored two hours earlier and checks which callbacks are held back.
 */
package app.ad.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.ads.sdk.ad.callback.AdShowCallback;
import app.ads.sdk.core.entity.VideoConfig;
import app.sdk.core.reward.config.Reward;
import app.settings.AdUnitConfig;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdShowControllerTest {

    /**
     * Every callback the app hears, in order; each test reads it as one string.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * The app side of the controller: records each call and never asks to skip the reward.
     */
    private final AdShowCallback app = new AdShowCallback() {
        public void onAdShown() { calls.add("shown"); }
        public void onAdClose(boolean isCompleteView, Reward reward) { calls.add("close " + isCompleteView + " " + reward); }
        public void onAdLoadSucceedForward(String adId) { calls.add("loaded " + adId); }
        public void onAdLoadFailed(String errorMessage) { calls.add("failed " + errorMessage); }
        public void onVideoErrorForward(String errorMessage) { calls.add("video error " + errorMessage); }
        public void onAdClicked(boolean isVideoClicked, String adId) { calls.add("clicked " + isVideoClicked); }
        public void onVideoStarted(String adId) { calls.add("started " + adId); }
        public boolean isRewardSkipped() { return false; }
    };

    /**
     * Builds a campaign with a stored time and optional impression URLs. The first test passes the
     * current time, and the stale test passes a time two hours earlier.
     */
    private static CampaignEx campaign(long storedAt, String... impressionUrls) {
        CampaignEx campaign = new CampaignEx();
        campaign.i = storedAt;
        campaign.P0 = new CampaignEx.Tracking();
        campaign.P0.m = impressionUrls;
        return campaign;
    }

    @Test
    public void showEventsReachTheAppOnceAndFireTheImpressionUrls() throws Exception {
        final LinkedBlockingQueue<String> hits = new LinkedBlockingQueue<>();
        // Binding to port 0 lets the system pick a free port on the loopback address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/imp", exchange -> {
            hits.add(exchange.getRequestURI().toString());
            // Replies 204 with a length of -1, meaning no body, and closes the exchange.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            // The URL uses the real bound port, so the impression request reaches this server.
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/imp?cid=7";
            AdShowController controller = new AdShowController(RuntimeEnvironment.getApplication(), false,
                    new AdUnitConfig(), campaign(System.currentTimeMillis(), url), app, "unit1");

            controller.onAdLoadSucceedForward("unit1");
            // Waits up to five seconds for the impression hit, since the request is sent in the
            // background.
            assertEquals("/imp?cid=7", hits.poll(5, TimeUnit.SECONDS));
            controller.onAdShown();
            // A second onAdShown must be ignored; one show gives exactly one "shown" and one
            // "started".
            controller.onAdShown();
            controller.onAdClicked(true, "unit1");
            controller.onAdClose(true, new Reward("coins", 5));
            // The repeated close is dropped too; the reward prints as "coins x5".
            controller.onAdClose(true, new Reward("coins", 5));
            assertEquals("[loaded unit1, shown, started unit1, clicked true, close true coins x5]", calls.toString());
        } finally {
            // Stops the server with no delay even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void staleCampaignsHoldBackTheLimitedCallbacks() {
        AdUnitConfig config = new AdUnitConfig();
        config.videoConfig = new VideoConfig();
        config.videoConfig.eventList = Collections.singletonList(5);
        config.clickCallbackMode = 1;
        // Two hours in milliseconds: 2 × 3600 × 1000 = 7,200,000.
        CampaignEx stale = campaign(System.currentTimeMillis() - 2 * 3600 * 1000L);
        AdShowController controller = new AdShowController(RuntimeEnvironment.getApplication(), true, config, stale, app, "unit2");

        // Constructing the controller already sets the campaign's r_3 to 1.
        assertEquals(1, stale.r_3);
        controller.onAdShown();
        controller.onAdClicked(true, "unit2");
        controller.onAdClicked(false, "unit2");
        controller.onAdClose(true, new Reward("coins", 5));
        // For the stale campaign, the click with isVideoClicked true and the close never reach the
        // app; only the other click passes.
        assertEquals("[shown, started unit2, clicked false]", calls.toString());
        // The controller then marks the reward as skipped, even though the app callback always
        // answers false.
        assertTrue(controller.isRewardSkipped());
    }
}
