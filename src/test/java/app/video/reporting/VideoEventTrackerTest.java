/*
 * Drives VideoEventTracker the way a video ad's player would, and checks what it records and
 * passes on. Each test gives the tracker the `next` listener, which logs every code it receives
 * into `calls`. The ordered log then shows that the tracker forwards events and in what form. A
 * local HTTP server started before each test records into `hits` the path of every tracking
 * request. This shows which campaign URLs were fired and how often. The shared play tracker from
 * ControllerManager is cleared before each test, and unit configs are cleared after it, so the
 * watched records and limits of one test do not reach the next.
 */
package app.video.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.widget.VideoView;

import app.client.ApiUrls;
import app.core.ControllerManager;
import app.core.SdkContext;
import app.sdk.core.reward.config.Reward;
import app.settings.AdSettingsManager;
import app.settings.AdUnitConfig;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.f.f_2;
import com.mintegral.msdk.reward.player.MTGRewardVideoActivity;
import com.mintegral.msdk.video.module.MintegralVideoView;
import com.sun.net.httpserver.HttpServer;
import com.velsavan.ad.AdTestEnv;

import endcard.listeners.contract.EventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoEventTrackerTest {

    /**
     * Every callback the tests see, in arrival order. The assertions compare its toString, so both
     * the order and any duplicates matter.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Blocking queue because the HTTP server adds paths on its own threads while the test thread
     * polls with a timeout.
     */
    private final LinkedBlockingQueue<String> hits = new LinkedBlockingQueue<>();
    private HttpServer server;

    /**
     * Stands in for the listener that comes after the tracker, so each forwarded notification
     * appears in `calls` as "next <code>".
     */
    private final EventListener next = new EventListener() {
        @Override
        public void onNotify(int code, Object properties) {
            calls.add("next " + code);
        }
    };

    @Before
    public void setUp() throws Exception {
        // The SDK reads its context from this singleton, so it must point at the Robolectric
        // application before any tracker or controller runs.
        SdkContext.getInstance().context = RuntimeEnvironment.getApplication();
        // Drops the play tracker a previous test may have left. Each test then starts with nothing
        // marked as watched when it calls getPlayTracker.
        ControllerManager.getInstance().playTracker = null;
        // Port 0 lets the system pick a free port. `url` reads the chosen port back from the
        // server address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.add(exchange.getRequestURI().getPath());
            // 204 with length -1 sends no body, which is enough for a tracking request.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        // Stops at once (no delay) so the next test can bind a new server.
        server.stop(0);
        // The ratio test registers a config for "u1" in this singleton, and without clearing it
        // later tests would inherit its threshold.
        AdSettingsManager.getInstance().unitConfigs.clear();
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Sends code 15 with a payload built from the current and total positions, the same way the
     * tests use it for player progress.
     */
    private static void progress(EventListener listener, int current, int total) {
        listener.onNotify(15, new MintegralVideoView.c_2(current, total));
    }

    @Test
    public void aMintegralShowFromTheMediationRecordsTheVideoWatchedPastTheUnitsLimit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> config = new HashMap<>();
        config.put("mintegral_appid", "app1");
        config.put("mintegral_appkey", "key1");
        e.u.a.d.d.c_2.f().a(config, app);
        // Points campaign requests at the test environment's server, so loading the ad needs no
        // network.
        ApiUrls.campaignUrl = AdTestEnv.serverUrl() + "/campaign";
        e.u.a.o.b.a controller = new e.u.a.o.b.a("u7", false);
        controller.f = new e.u.a.o.b.a.Listener() {
            public void onAdLoadSucceed(String unitId) { calls.add("loaded " + unitId); }
            public void onAdLoadFailed(String message) { calls.add("load failed"); }
            public void onAdOpened() { calls.add("show"); }
            public void onAdClosed(boolean completed, String rewardName, float value) { calls.add("closed " + completed); }
            public void onAdOpenFailed(String message) { calls.add("show failed " + message); }
        };
        controller.g = new e.u.a.o.b.a.e_2(controller.f, "u7", null);
        controller.a(true, "");
        // Up to 300 rounds of 10 ms (about 3 s), stopping as soon as the load callback has logged
        // anything. Each round idles the main looper so that callbacks posted to it run.
        for (int i = 0; i < 300 && calls.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        controller.a("1", null);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric starts no activity by itself, so the intent the show produced is taken from
        // the application's shadow and built by hand.
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<MTGRewardVideoActivity> ad = Robolectric.buildActivity(MTGRewardVideoActivity.class, started).setup();
        MTGRewardVideoActivity activity = ad.get();
        // Finishing the page load and answering the "Interactive.ready" prompt mirror what the ad
        // page does once it is up.
        activity.webView.webViewClient.onPageFinished(activity.webView, "about:blank");
        activity.webView.chromeClient.onJsPrompt(activity.webView, "", "Interactive.ready", "windvane",
                new JsPromptResult(new JsResult.ResultReceiver() {
                    @Override
                    public void onJsResultComplete(JsResult r) {
                    }
                }));

        VideoView video = activity.videoView.videoView;
        // With a 10000 ms duration, the seeks to 7000 and 8000 put playback at 70% and then 80%.
        // The unit's watched limit lies between those two points.
        shadowOf(video).setDuration(10000);
        video.seekTo(7000);
        // A second of main-looper time lets the player's progress reports reach the tracker before
        // the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        f_2 playTracker = ControllerManager.getInstance().getPlayTracker(app);
        assertFalse(playTracker.watched.contains("c1"));
        video.seekTo(8000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(playTracker.watched.contains("c1"));

        // Closing before the end of the video produces the "closed false" callback in the expected
        // log.
        ad.pause().stop().destroy();
        assertEquals("[loaded u7, show, closed false]", calls.toString());
    }

    @Test
    public void eachTrackingUrlFiresOnce() throws Exception {
        CampaignEx campaign = new CampaignEx();
        campaign.j0 = "c1";
        campaign.k0 = 10;
        // Asks for one URL at second 2 of a campaign whose length is 10.
        campaign.p0 = "[{\"sec\":2,\"url\":\"" + url("/sec2") + "\"}]";
        campaign.loopUrls = Collections.singletonList(url("/loop"));
        campaign.P0 = new CampaignEx.Tracking();
        campaign.P0.e = new String[]{url("/start")};
        campaign.P0.d = new String[]{url("/end")};
        campaign.P0.i = new String[]{url("/close")};
        VideoEventTracker tracker = new VideoEventTracker(campaign, new Reward("coins", 1), null, "u1", next, 1.0);

        // Each event below is sent twice, or as repeated progress, to prove that every tracking
        // URL still fires only once.
        tracker.onNotify(7, 1);
        tracker.onNotify(7, 1);
        // Progress with a total of 0 must not divide by zero or fire anything. It is still
        // forwarded as code 15.
        progress(tracker, 1, 0);
        progress(tracker, 2, 10);
        progress(tracker, 2, 10);
        tracker.onNotify(2, "");
        tracker.onNotify(6, "");
        tracker.onNotify(16, "");
        tracker.onNotify(7, 2);
        tracker.onNotify(7, 2);

        List<String> fired = new ArrayList<>();
        // Waits up to 5 s for each of the five expected requests. They arrive from separate
        // threads in no fixed order, hence the sort before comparing.
        for (int i = 0; i < 5; i++) {
            fired.add(hits.poll(5, TimeUnit.SECONDS));
        }
        Collections.sort(fired);
        assertEquals(Arrays.asList("/close", "/end", "/loop", "/sec2", "/start"), fired);
        // A further half second with no request shows that none of the duplicate events fired a
        // URL again.
        assertNull(hits.poll(500, TimeUnit.MILLISECONDS));
        // Every notification is forwarded unchanged and in order, duplicates included, even though
        // the URLs fired once.
        assertEquals("[next 7, next 7, next 15, next 15, next 15, next 2, next 6, next 16, next 7, next 7]", calls.toString());
    }

    @Test
    public void theRatioPassesOneUpdateOnAs17AndTheCapLessJLowersTheWatchedLimit() {
        AdUnitConfig unit = new AdUnitConfig();
        // The unit's watched threshold is 80 percent, with a cap of 100.
        unit.percentThreshold = 80;
        unit.percentCap = 100;
        AdSettingsManager.getInstance().unitConfigs.put("u1", unit);
        f_2 playTracker = ControllerManager.getInstance().getPlayTracker(RuntimeEnvironment.getApplication());
        // Set on the shared play tracker before the tracker is built. The test name says this
        // value lowers the watched limit when no cap lowers it.
        playTracker.j = 30;
        CampaignEx campaign = new CampaignEx();
        campaign.j0 = "c2";
        // Ratio 0.5 here, against 1.0 in the test above.
        VideoEventTracker tracker = new VideoEventTracker(campaign, null, null, "u1", next, 0.5);

        progress(tracker, 2, 10);
        progress(tracker, 5, 10);
        progress(tracker, 6, 10);
        // 6 of 10 is not yet enough to mark c2 as watched, but 7 of 10 is.
        assertFalse(playTracker.watched.contains("c2"));
        progress(tracker, 7, 10);
        assertTrue(playTracker.watched.contains("c2"));
        // Of the four progress updates, only the second (5 of 10) reaches the next listener as
        // code 17, and the rest stay code 15.
        assertEquals("[next 15, next 17, next 15, next 15]", calls.toString());
    }
}
