/*
 * End-to-end Robolectric test of the home screen's daily interstitial under the ad mediation.
 * setUp points every SDK endpoint at the loopback server and resets the singletons, caches and
 * telemetry that outlive a test. startFromSplash stores the ad config and runs Splash into Home,
 * and await then pumps the main looper until a condition holds. One test follows the first
 * waterfall unit from campaign answer through cached template, video, end card and show report,
 * then checks that the reload fetches nothing twice. The other refuses that unit's campaigns and
 * checks that the second unit shows and its events are uploaded; tearDown undoes the static state.
 */
package com.brilano.storymaker.views.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.brilano.storymaker.views.splash.SplashActivity;
import com.mintegral.msdk.reward.player.MTGRewardVideoActivity;
import com.velsavan.ad.AdListener;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.AdTestEnv;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.manager.AdInterstitialManager;
import com.velsavan.ad.manager.AdPartnerManager;
import com.velsavan.core.ZenUserConsent;

import java.io.File;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import app.ads.promo.VersionFetchTask;
import app.client.ApiUrls;
import app.consent.ui.ConsentManager;
import app.core.SdkContext;
import app.resource.download.CampaignReadyChecker;
import app.resource.download.HtmlCacheCleanTask;
import app.resource.download.ResourceDownloader;
import app.resource.download.UrlCacheCleanTask;
import app.sdk.core.base.common.ApiConstants;
import app.telemetry.IntListResult;
import app.telemetry.LoadTask;
import e.u.a.s.a.reward.VideoTemplateActivityTest;
import storage.StoryDatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/**
 * Home's daily interstitial as a user meets it: Splash starts the mediation on a stored ad config
 * (as a config-server fetch keeps it) whose waterfall tries Mintegral, then InMobi; their servers
 * are a loopback server.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyInterstitialTest {
    /**
     * Two partners and one interstitial placement, slot default, that caches at most one ad. Its
     * sequential waterfall lists mtg-1 first with ecpm 2.0, then 1001 with ecpm 1.0. 1001 is the
     * placementId the second test looks for in the telemetry upload.
     */
    private static final String CONFIG = "{\"partners\":["
            + "{\"name\":\"mintegral\",\"appId\":\"app1\",\"appKey\":\"key1\",\"adType\":[\"interstitial\"]},"
            + "{\"name\":\"inmobi\",\"accountId\":\"account1\",\"adType\":[\"interstitial\"]}],"
            + "\"interstitial\":{\"placements\":[{\"slot\":\"default\",\"maxCacheCount\":1,\"adunitGroup\":{\"waterfall\":{"
            + "\"isSequentialCache\":true,\"adLoadTimeOutSec\":30,\"adunits\":[{\"partner\":\"mintegral\",\"id\":\"mtg-1\",\"ecpm\":2.0},"
            + "{\"partner\":\"inmobi\",\"id\":\"1001\",\"ecpm\":1.0}]}}}]}}";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Listener callbacks in arrival order; the first test expects exactly opened then closed, so
     * any failed entry would break it.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Registered in startFromSplash and removed in tearDown, since AdManager is a singleton and
     * would otherwise keep feeding an old test's list.
     */
    private final AdListener listener = new AdListener() {
        @Override
        public void onAdOpened(String slot, String customParams) {
            heard.add("opened");
        }

        @Override
        public void onAdOpenFailed(String slot, String customParams) {
            heard.add("failed");
        }

        @Override
        public void onAdClosed(String slot, String customParams, boolean rewarded) {
            heard.add("closed");
        }
    };

    /** A fresh app: its database, the mediation, the SDKs' caches and telemetry (singletons outlive a test). */
    @Before
    public void setUp() {
        StoryDatabaseHelper.database = null;
        StoryDatabaseHelper.instance = null;
        // Every endpoint below is a static set to the loopback server, so each request is answered
        // locally and recorded in AdTestEnv.requests.
        String server = AdTestEnv.serverUrl();
        // Home checks the store page for a new version, then shows its daily interstitial.
        VersionFetchTask.storeUrl = server + "/store";
        ZenUserConsent.privacyServerUrl = server + "/get_privacy";
        ZenUserConsent.privacyDevServerUrl = server + "/get_privacy";
        ApiUrls.campaignUrl = server + "/campaign";
        ApiConstants.StickerRefresher = server + "/report";
        System.setProperty("inmobi.telemetry.url", server + "/telemetry");
        // Cleared so the requests() filters below see only this test's traffic, which matters for
        // the exact fetch counts checked later.
        AdTestEnv.requests.clear();
        AdManager manager = AdManager.getInstance();
        // A live activity is assigned to the manager, and its flags and partner manager are reset,
        // so Splash runs the mediation's start-up afresh instead of finding it done.
        manager.mainActivity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.initialized = false;
        manager.timerRunning = false;
        manager.partnerManager = new AdPartnerManager();
        ConsentManager.Holder.instance.initialized = false;
        AdInterstitialManager.getInstance().initialized = false;
        AdInterstitialManager.getInstance().placementMap.clear();
        SdkContext.getInstance().context = app;
        // Running the clean tasks directly empties the SDK's downloaded templates and pages, so
        // the first test can expect each file to be fetched exactly once.
        new UrlCacheCleanTask(ResourceDownloader.getInstance().urlResolver).run();
        new HtmlCacheCleanTask(ResourceDownloader.getInstance().fileStore).run();
        CampaignReadyChecker.urlReadyMap.clear();
        // Telemetry state lives in statics; it is cleared, and a payload still pending from an
        // earlier test is passed to setOffsets so it does not carry into this test.
        e.r.d.a.telemetry = null;
        IntListResult pending = e.r.d.a.telemetryEvents.getPayload();
        if (pending != null) {
            e.r.d.a.telemetryEvents.setOffsets(pending.values);
        }
    }

    /** The interstitial placements are built once per process: the next test starts them afresh. */
    @After
    public void tearDown() {
        // placementMap keeps the built placements and their loaded ads, so both it and the flag
        // are reset or the next test would reuse this test's ad.
        AdInterstitialManager.getInstance().initialized = false;
        AdInterstitialManager.getInstance().placementMap.clear();
        AdManager.getInstance().removeInterstitialListener(listener);
        AdTestEnv.refuseCampaigns = false;
        System.clearProperty("inmobi.telemetry.url");
        // The stored config is removed so a later test starts without it; refuseCampaigns and the
        // telemetry property are reset for the same reason.
        AdConfigManager.getInstance().getAdPreferences().edit().remove("com.zenad.store.config").commit();
    }

    /** Stores the config, starts Splash and then the Home it opens, which waits for an interstitial to show. */
    private void startFromSplash() {
        AdConfigManager config = AdConfigManager.getInstance();
        // Config and versions are committed synchronously, so they are in place before Splash
        // starts and reads them.
        config.getAdPreferences().edit()
                .putString("com.zenad.store.appversion", config.getAppVersion(app))
                .putString("com.zenad.store.sdkversion", "0.8.6")
                .putString("com.zenad.store.config", CONFIG)
                .commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        AdManager.getInstance().addInterstitialListener(listener);
        // Advancing 1800 ms of looper time lets Splash reach its start of Home; Robolectric only
        // records that start, so Home is then built from the recorded intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        Robolectric.buildActivity(HomeActivity.class, home).setup();
    }

    /** Runs the app, 100 ms of its time a step, until the condition gives a value (up to 20 s). */
    private static <T> T await(Callable<T> condition) throws Exception {
        // Each round calls the condition, then advances 100 ms of looper time, with a real 20 ms
        // sleep so work off the main thread can progress. A value counts when it is non-null and
        // not Boolean.FALSE, so a Callable of Boolean works as a plain condition. On timeout the
        // error lists the recorded requests, showing how far the flow got.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError("timed out; requests: " + AdTestEnv.requests);
    }

    /** The next screen started, if it is Mintegral's video ad. */
    private Intent mintegralScreen() {
        // getNextStartedActivity consumes the recorded start, so a start of some other screen is
        // dropped here; await keeps calling until the video screen shows up.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(MTGRewardVideoActivity.class.getName()) ? next : null;
    }

    /** The requests of the loopback server whose path and query start so. */
    private static List<String> requests(String start) {
        // Plain prefix match; callers end a prefix with a space, as with the file paths and
        // telemetry below, to match one exact path and not longer ones.
        List<String> found = new ArrayList<>();
        for (String request : AdTestEnv.requests) {
            if (request.startsWith(start)) {
                found.add(request);
            }
        }
        return found;
    }

    /**
     * Mintegral's campaign request is answered with two campaigns: the load fetches their templates
     * and end cards into the SDK's cache, and the daily interstitial plays the first campaign, its
     * template page from the cache; the show report names it. The next load takes the same answer
     * and fetches nothing again.
     */
    @Test
    public void mintegralPlaysTheCampaignOfItsAnswerFromTheSdksCache() throws Exception {
        startFromSplash();
        Intent screen = await(this::mintegralScreen);
        // The ad screen is built from its recorded intent so its video view, web views and close
        // buttons can be inspected and pressed.
        ActivityController<MTGRewardVideoActivity> shown = Robolectric.buildActivity(MTGRewardVideoActivity.class, screen).setup();
        MTGRewardVideoActivity ad = shown.get();
        String c1 = AdTestEnv.serverUrl() + "/mtg/c1";
        // c1, the first campaign of the answer, is the one played: both the video URL and the
        // template page come from /mtg/c1.
        assertEquals(c1 + "/video.mp4", ad.videoView.url);
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(ad.webView).getLastLoadDataWithBaseURL();
        assertEquals("<html>template /mtg/c1/template.zip</html>", page.data);
        // The page is the one the tree's downloader unpacked into the SDK's resource folder.
        assertEquals(Uri.fromFile(new File(ResourceDownloader.getInstance().resolveUrl(c1 + "/template.zip"), "index.html")).toString(),
                page.baseUrl);
        // The show report reaches the loopback server with its content in the data query
        // parameter, and it must name unit mtg-1 and campaign c1.
        String request = await(() -> requests("/report?").isEmpty() ? null : requests("/report?").get(0));
        String report = Uri.parse(request.trim()).getQueryParameter("data");
        assertTrue(report, report.startsWith("key=2000054&") && report.contains("&unit_id=mtg-1&cid=c1&reason=&result=2&ad_type=3&"));
        assertTrue(report, report.endsWith("&rid_n=c1"));

        // Once the template page has loaded and connected, closing the video brings up the end
        // card, loaded with c1's endcard.html as its base URL.
        VideoTemplateActivityTest.pageLoadsAndConnects(ad);
        ad.videoView.closeButton.performClick();
        ShadowWebView.LoadDataWithBaseURL endCard = shadowOf(ad.endCard.webView).getLastLoadDataWithBaseURL();
        assertEquals(c1 + "/endcard.html", endCard.baseUrl);
        assertEquals("<html>end card /mtg/c1/endcard.html</html>", endCard.data);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        ad.endCard.closeButton.performClick();
        // Tearing down the ad screen after the end card's close delivers the closed callback;
        // heard must hold exactly opened and closed, with no failure.
        shown.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("opened", "closed"), heard);

        // A second campaign request means the closed ad's place was loaded again. Each of the four
        // files fetched exactly once proves the reload used the SDK's cache.
        await(() -> requests("/campaign?").size() == 2 && AdManager.getInstance().hasInterstitial("default"));
        for (String file : new String[]{"/mtg/c1/template.zip", "/mtg/c1/endcard.html", "/mtg/c2/template.zip", "/mtg/c2/endcard.html"}) {
            assertEquals(file, 1, requests(file + " ").size());
        }
    }

    /**
     * Refused by Mintegral's campaign server, the waterfall moves on to InMobi, whose ad shows; the
     * SDK's telemetry task, on its next round, uploads the loads, the show and its dismissal.
     */
    @Test
    public void aRefusedMintegralLoadMovesOnToInMobiWhoseEventsAreUploaded() throws Exception {
        // With campaigns refused, the mtg-1 load fails and the waterfall falls to 1001, whose ad
        // shows and closes; the test waits for the listener to hear the close.
        AdTestEnv.refuseCampaigns = true;
        startFromSplash();
        await(() -> heard.contains("closed"));
        // No video screen was started, so the ad that showed came from the second unit.
        assertNull(mintegralScreen());

        // The closed ad's place is filled again (InMobi, after a refused Mintegral): five events wait.
        await(() -> AdManager.getInstance().hasInterstitial("default"));
        // The upload task is run directly rather than awaiting its next round. The recorded
        // request is URL-decoded before the JSON events are searched for placementId 1001.
        new LoadTask(e.r.d.a.telemetry, "telemetry", false).run();
        String upload = URLDecoder.decode(await(() -> requests("/telemetry ").isEmpty() ? null : requests("/telemetry ").get(0)), "UTF-8");
        assertTrue(upload, upload.contains("{\"event\":\"AdLoadSucceeded\",\"placementId\":1001,"));
        assertTrue(upload, upload.contains("{\"event\":\"AdShown\",\"placementId\":1001,")
                && upload.contains("{\"event\":\"AdDismissed\",\"placementId\":1001,"));
    }
}
