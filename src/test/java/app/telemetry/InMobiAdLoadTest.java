/*
 * Drives InMobi interstitial loads through AdManager and the InMobi adapter under Robolectric.
 * start clears e.r.d.a.initialized and sets up AdManager on a fresh activity. Each test then
 * starts the partner and builds an interstitial over a one-unit waterfall group. Every listener
 * callback is recorded as a string in seen, which the assertions compare. The load runs off the
 * main thread, so tests poll with awaitAnswer, idling the main looper between sleeps. Only then do
 * they read the controller, web view, measurement session and bridge.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdError;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ad.age.AdEnvironmentConfig;
import partner.inmobi.init.InMobiPartner;
import partner.inmobi.interstitial.InMobiInterstitialInstance;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

/** InMobi's load path: the adapter's load runs the SDK's ad-unit controller over the tree's pieces. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InMobiAdLoadTest {
    /**
     * Callback names in arrival order; failures carry the error message so the reason can be
     * checked.
     */
    private final List<String> seen = new ArrayList<>();

    private final AdInstanceListener events = new AdInstanceListener() {
        @Override public void onAdLoadSucceed(AdInstance sender) { seen.add("loaded"); }
        @Override public void onAdLoadFailed(AdInstance sender, AdError e) { seen.add("failed " + e.errorMessage); }
        @Override public void onAdClicked(AdInstance sender) { seen.add("clicked"); }
        @Override public void onAdOpened(AdInstance sender) { seen.add("opened"); }
        @Override public void onAdClosed(AdInstance sender) { seen.add("closed"); }
        @Override public void onAdOpenFailed(AdInstance sender) { seen.add("openFailed"); }
        @Override public void onAdRewarded(AdInstance sender) { seen.add("rewarded"); }
    };

    @Before
    public void start() {
        // Cleared before each test so a start left by an earlier test does not carry over;
        // aLoadBeforeInitFailsWithItsReason expects it false.
        e.r.d.a.initialized = false;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().init(activity, false, new AdEnvironmentConfig());
        // Runs what init posted to the main looper before any test step.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The controller parses and renders off the main thread: wait for the adapter's answer. */
    private void awaitAnswer() throws InterruptedException {
        // At most 300 rounds of about 10 ms, so roughly three seconds, stopping at the first
        // callback. A test that hears nothing fails on its own assertion, not here.
        for (int i = 0; i < 300 && seen.isEmpty(); i++) {
            idle();
            Thread.sleep(10);
        }
    }

    private InMobiInterstitialInstance interstitial(String id) {
        Adunit unit = new Adunit();
        unit.partner = "inmobi";
        unit.id = id;
        unit.ecpm = 1;
        AdunitGroup group = new AdunitGroup();
        group.name = "waterfall";
        group.adLoadTimeOutSec = 30;
        group.adunits = Collections.singletonList(unit);
        return new InMobiInterstitialInstance(unit, events, group);
    }

    private static void startInMobi() {
        AdPartner partner = new AdPartner();
        partner.name = "inmobi";
        partner.accountId = "inmobi-account";
        // idle runs whatever initialize posted to the main looper before the helper returns.
        new InMobiPartner(partner).initialize(partner, null);
        idle();
    }

    /** A browser with a Custom Tabs service, which the controller connects to for clicks. */
    private static void installBrowser() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        // A VIEW activity for http URIs and a Custom Tabs service in the same package; with the
        // bind answer set below, the test expects a customTabs connection after the load.
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), browser);
        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new android.content.pm.ServiceInfo();
        service.serviceInfo.packageName = "org.example.browser";
        service.serviceInfo.name = "TabsService";
        pm.addResolveInfoForIntent(new Intent("android.support.customtabs.action.CustomTabsService").setPackage("org.example.browser"), service);
        // Makes Robolectric accept bindService for this component, handing back a null binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("org.example.browser", "TabsService"), null);
    }

    /**
     * Job: the InMobi adapter starts the SDK and loads an interstitial; the ad server's answer is
     * bound into the controller's bundle, its HTML markup loads into the ad's web view, measurement
     * starts under the SDK's partner info and Custom Tabs connects. The page reads and sets the
     * ad's URL through its bridge; shown, the ad opens and its dismissal closes it.
     */
    @Test
    public void anInterstitialLoadsThroughTheAdControllerAndShows() throws Exception {
        // The browser is installed before the partner starts and the load runs, so it is there
        // when the controller connects.
        installBrowser();
        startInMobi();
        InMobiInterstitialInstance inter = interstitial("1001");
        // cache only starts the load; the result arrives later through events, hence awaitAnswer.
        assertTrue(inter.cache());
        awaitAnswer();
        assertEquals(Collections.singletonList("loaded"), seen);

        AdController controller = inter.ad.controller;
        assertEquals(2, controller.state);
        // The ad space and the ad's expiry come from the bundle the controller kept for placement
        // 1001. An expiry of 3600 seconds becomes 3600000 ms, just as aBundleKeepsTheAdsThatParse
        // turns 2 into 2000.
        assertEquals("space-1001", controller.adSpaceInfo.adSpaceId);
        AdItem ad = controller.getCurrentAdItem();
        assertEquals(3600000L, ad.expiry);
        AdWebView view = controller.webView;
        // The markup enters the web view through loadDataWithBaseURL, which is where the shadow
        // keeps it.
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("InMobi ad for placement 1001"));
        assertEquals(1001L, view.placementId);
        // The singleton behind SessionProvider.Holder is cast to SessionManager to read the
        // session that measurement started.
        SessionManager sessions = (SessionManager) SessionProvider.Holder.INSTANCE;
        assertEquals("Inmobi", sessions.session.a);
        assertEquals("9.0.4", sessions.session.b);
        assertTrue(InfoRegistry.registered.size() > 0);
        assertNotNull(controller.customTabs.connection);

        // The bridge is the JavaScript interface registered as imBridge; calling its methods here
        // acts as the page would.
        AdWebView.Bridge bridge = (AdWebView.Bridge) shadowOf(view).getJavascriptInterface("imBridge");
        // URL reads and writes are keyed by impression id: the ad's own id sets the landing URL
        // and then reads it back.
        bridge.setUrl(ad.impressionId, "http://127.0.0.1/landing");
        bridge.getUrl(ad.impressionId, "landing", "1");
        idle();
        // getUrl answers by evaluating imBridge.onUrl with the name, the request id and the quoted
        // URL, seen once the looper idles.
        assertEquals("imBridge.onUrl(\"landing\",\"1\"," + JSONObject.quote("http://127.0.0.1/landing") + ")", shadowOf(view).getLastEvaluatedJavascript());
        // Another impression's page neither changes the ad's URL nor reads it.
        bridge.setUrl("other", "http://127.0.0.1/other");
        bridge.getUrl("other", "landing", "2");
        idle();
        // For an impression id other than the ad's, the answer carries an empty string.
        assertEquals("imBridge.onUrl(\"landing\",\"2\",\"\")", shadowOf(view).getLastEvaluatedJavascript());
        assertEquals("http://127.0.0.1/landing", controller.getCurrentAdItem().url);

        // After show, one idle yields both opened and closed, so showing and closing both run as
        // main-looper work.
        assertTrue(inter.show());
        idle();
        assertEquals(Arrays.asList("loaded", "opened", "closed"), seen);
    }

    /** Before the SDK starts, a load ends at once with the SDK's reason, without the controller. */
    @Test
    public void aLoadBeforeInitFailsWithItsReason() throws Exception {
        // startInMobi is never called here, and start cleared initialized.
        InMobiInterstitialInstance inter = interstitial("1001");
        inter.cache();
        awaitAnswer();
        assertEquals(Collections.singletonList("failed SDK not initialized"), seen);
        // The controller's state stays at 0: the failure comes before the controller is used.
        assertEquals(0, inter.ad.controller.state);
    }

    /** A second load during a load is refused; one while the ad is viewed fails with AD_ACTIVE. */
    @Test
    public void loadsAreRefusedWhileOneRunsOrTheAdIsViewed() throws Exception {
        startInMobi();
        final List<String> heard = new ArrayList<>();
        // Skips the adapter and uses the SDK ad object for placement 1001. Its callback records d
        // as loaded, the two-argument a as a failure with status.b, and the one-argument a as
        // dismissed.
        e.r.a.a ad = new e.r.a.a(RuntimeEnvironment.getApplication(), 1001, new e.r.a.c.b() {
            @Override public void d(e.r.a.a a) { heard.add("loaded"); }
            @Override public void a(e.r.a.a a, InMobiAdRequestStatus status) { heard.add("failed " + status.b); }
            @Override public void a(e.r.a.a a) { heard.add("dismissed"); }
        });
        ad.a();
        // A second a() right after the first: only one "loaded" arrives, so the repeat is refused
        // without any failure callback.
        ad.a();
        for (int i = 0; i < 300 && heard.isEmpty(); i++) {
            idle();
            Thread.sleep(10);
        }
        // One more idle after the first callback, so a late callback from the repeat would show up
        // in heard.
        idle();
        assertEquals(Collections.singletonList("loaded"), heard);

        ad.b();
        // Will display, then displayed: the ad is now being viewed.
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(5, ad.requestHandler.state);
        ad.a();
        idle();
        assertEquals(Arrays.asList("loaded", "dismissed", "failed AD_ACTIVE"), heard);
    }

    /**
     * The bundle keeps the ads whose markup parses, with their expiry in milliseconds; it is
     * null without an ad space or when no ad is left.
     */
    @Test
    public void aBundleKeepsTheAdsThatParse() throws Exception {
        // Two ads: a's markup is not JSON, while b's is an empty object with media true.
        String ads = "[{\"impressionId\":\"a\",\"markup\":\"{not json\",\"media\":false},"
                + "{\"impressionId\":\"b\",\"markup\":\"{}\",\"media\":true}]";
        AdBundle bundle = AdBundle.parseBundle(new JSONObject("{\"adSpaceId\":\"s\",\"expiry\":2,\"ads\":" + ads + "}"),
                0, "r", "p", new AdSettings());
        // Only b survives parsing, so it is also the first ad; hasMedia follows from it, and
        // placementId comes from the argument.
        assertEquals(1, bundle.ads.size());
        assertEquals("b", bundle.getFirstAd().impressionId);
        assertEquals(2000L, bundle.getFirstAd().expiry);
        assertTrue(bundle.hasMedia);
        assertEquals("p", bundle.placementId);
        // Without an expiry field, the kept ad's expiry is -1.
        assertEquals(-1L, AdBundle.parseBundle(new JSONObject("{\"adSpaceId\":\"s\",\"ads\":" + ads + "}"),
                0, "r", "p", new AdSettings()).getFirstAd().expiry);
        // An empty adSpaceId gives null even though ad b would parse.
        assertNull(AdBundle.parseBundle(new JSONObject("{\"adSpaceId\":\"\",\"ads\":" + ads + "}"), 0, "r", "p", new AdSettings()));
        // When the only ad's markup fails to parse no ad is left, and the bundle is null.
        assertNull(AdBundle.parseBundle(new JSONObject("{\"adSpaceId\":\"s\",\"ads\":[{\"impressionId\":\"a\",\"markup\":\"x\"}]}"),
                0, "r", "p", new AdSettings()));
        assertFalse(ErrorReporter.getInstance().events.isEmpty());
    }
}
