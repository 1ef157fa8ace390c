package com.velsavan.ad.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.AdTestEnv;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdError;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ad.engine.DependencyContainer;
import ad.engine.core.AdActivity;
import app.ad.age.AdEnvironmentConfig;
import app.ads.bridge.AdColonyInterstitialActivity;
import app.ads.video.interstitial.InterstitialActivity;
import app.client.ApiUrls;
import ad.sdk.impl.core.SdkSettings;
import app.session.manager.SessionManager;
import chartboost.adapter.ChartboostConnector;
import android.view.View;
import android.webkit.WebView;

import com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity;
import com.integralads.avid.library.adcolony.session.internal.InternalAvidAdSession;
import com.mintegral.msdk.reward.player.MTGRewardVideoActivity;
import com.vungle.warren.Vungle;
import com.vungle.warren.network.VungleApi;

import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

/** The network adapters, each through its PartnerAdapter as the mediation finds it by name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartnerAdaptersTest {

    private Activity activity;

    /** Records what an instance reports to the mediation. */
    static class Events implements AdInstanceListener {
        final List<String> seen = new ArrayList<>();
        AdError error;

        @Override public void onAdLoadSucceed(AdInstance sender) { seen.add("loaded"); }
        @Override public void onAdLoadFailed(AdInstance sender, AdError e) { seen.add("failed"); error = e; }
        @Override public void onAdClicked(AdInstance sender) { seen.add("clicked"); }
        @Override public void onAdOpened(AdInstance sender) { seen.add("opened"); }
        @Override public void onAdClosed(AdInstance sender) { seen.add("closed"); }
        @Override public void onAdOpenFailed(AdInstance sender) { seen.add("openFailed"); }
        @Override public void onAdRewarded(AdInstance sender) { seen.add("rewarded"); }
    }

    @Before
    public void start() throws Exception {
        // Vungle's stand-in fetches its ad's video from this file.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "vungle.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(1);
        }
        VungleApi.videoUrl = video.toURI().toString();
        // A fresh SDK: its container and its start.
        DependencyContainer.reset();
        Vungle.init("vungle-app", RuntimeEnvironment.getApplication(), null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().init(activity, false, new AdEnvironmentConfig());
        // The SDKs start and show on the mediation's activity (init keeps an earlier test's one).
        AdManager.getInstance().mainActivity = activity;
        idle();
        // Chartboost's connector keeps the first instance of each unit id, and the app's own placements
        // (the shipped config names Chartboost's "Default" and "Rewarded") may hold them: a fresh connector.
        ChartboostConnector.instance = null;
    }

    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for a load's answer; Vungle's stand-in fetches its video on another thread. */
    private static void awaitLoad(Events events) {
        for (int i = 0; i < 300 && events.seen.isEmpty(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Vungle's stand-in opens its ad activity: show it and play its video to the end. Pangle's and AdColony's show and close. */
    private static void playStartedAd() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) return;
        if (intent.getComponent().getClassName().equals(TTFullScreenVideoActivity.class.getName())) {
            Robolectric.buildActivity(TTFullScreenVideoActivity.class, intent).setup().destroy();
            idle();
            return;
        }
        if (intent.getComponent().getClassName().equals(AdColonyInterstitialActivity.class.getName())) {
            Robolectric.buildActivity(AdColonyInterstitialActivity.class, intent).setup().destroy();
            idle();
            return;
        }
        if (intent.getComponent().getClassName().equals(InterstitialActivity.class.getName())) {
            // AppLovin's: its video plays to the end, then its close button dismisses it.
            ActivityController<InterstitialActivity> ad = Robolectric.buildActivity(InterstitialActivity.class, intent).setup();
            shadowOf(ad.get().videoView).getOnCompletionListener().onCompletion(null);
            ad.get().closeButton.performClick();
            ad.pause().stop().destroy();
            idle();
            return;
        }
        ActivityController<AdActivity> ad = Robolectric.buildActivity(AdActivity.class, intent).setup();
        shadowOf(ad.get().widget.e_4).getOnCompletionListener().onCompletion(null);
        ad.pause().stop().destroy();
        idle();
    }

    private static AdPartner config(String name) {
        AdPartner p = new AdPartner();
        p.name = name;
        p.appId = name + "-app";
        p.appKey = name + "-key";
        p.accountId = name + "-account";
        p.appSignature = name + "-signature";
        p.adType = Arrays.asList("interstitial", "rewardedVideo");
        p.zones = Arrays.asList("1001", "1002");
        return p;
    }

    private static Adunit adunit(String partner, String id) {
        Adunit u = new Adunit();
        u.partner = partner;
        u.id = id;
        u.ecpm = 1;
        return u;
    }

    private static AdunitGroup group(Adunit u) {
        AdunitGroup g = new AdunitGroup();
        g.name = "waterfall";
        g.adLoadTimeOutSec = 30;
        g.adunits = Collections.singletonList(u);
        return g;
    }

    private InstanceCreator creator(String name) {
        PartnerAdapter adapter = AdManager.getInstance().getCustomizer().getPartnerAdapter(name);
        assertNotNull(name, adapter);
        return adapter.getInstanceCreator();
    }

    /** Starts the network's partner as the partner manager does; returns its init result. */
    private boolean startPartner(String name) {
        Partner partner = creator(name).createPartner(config(name));
        final boolean[] result = new boolean[2];
        partner.init(new Partner.OnInitializeListener() {
            @Override
            public void onInitialized(boolean success) {
                result[0] = true;
                result[1] = success;
            }
        });
        for (int i = 0; i < 300 && !result[0]; i++) {
            idle();
            SystemClock.sleep(10);
            // Some SDKs answer from threads of their own: wait up to 100 ms for them to post.
            if (!result[0]) {
                ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(100);
            }
        }
        assertTrue(name + " init answered", result[0]);
        return result[1];
    }

    /** Loads an ad of the network's unit and shows it; returns the screen it starts. */
    private Intent showAd(String partner, String id, boolean rewarded, Events events) {
        startPartner(partner);
        Adunit u = adunit(partner, id);
        AdInstance ad = rewarded ? creator(partner).createRewardedVideo(u, events, group(u))
                : creator(partner).createInterstitial(u, events, group(u));
        ad.cache();
        idle();
        assertTrue(ad.show());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Job 1: each network of the customizer's list is found by its name, and its partner starts on its SDK. */
    @Test
    public void everyNetworkIsRegisteredAndItsPartnerStarts() {
        for (String name : Arrays.asList("admob", "facebook", "unity", "applovin", "inmobi", "ironSource",
                "adcolony", "chartboost", "bytedance", "mintegral", "facebookbidding20")) {
            PartnerAdapter adapter = AdManager.getInstance().getCustomizer().getPartnerAdapter(name);
            assertNotNull(name, adapter);
            assertEquals(name, adapter.getName());
            assertNotNull(name, adapter.getSDKVersion());
            assertTrue(name, startPartner(name));
        }
        assertNotNull(AdManager.getInstance().getCustomizer().getPartnerAdapter("vungle"));
        // Mintegral reads its version from a string the code holds by number.
        assertEquals("14.4.0", AdManager.getInstance().getCustomizer().getPartnerAdapter("mintegral").getSDKVersion());
    }

    /** Job 2: an interstitial of each network that fills loads and shows, opened then closed. */
    @Test
    public void interstitialsLoadAndShowOnEachNetwork() {
        String[][] units = {{"admob", "ca-app-pub-1/1"}, {"facebook", "1_1"}, {"vungle", "DEFAULT-1"},
                {"unity", "video"}, {"applovin", "zone-1"}, {"inmobi", "1001"}, {"adcolony", "1001"},
                {"chartboost", "Default"}, {"ironSource", "is-inter-1"}, {"bytedance", "945002"}};
        for (String[] unit : units) {
            startPartner(unit[0]);
            Adunit u = adunit(unit[0], unit[1]);
            Events events = new Events();
            AdInstance inter = creator(unit[0]).createInterstitial(u, events, group(u));
            assertTrue(unit[0], inter.cache());
            awaitLoad(events);
            assertTrue(unit[0] + " " + events.seen, inter.isReady());
            assertTrue(unit[0], inter.show());
            idle();
            playStartedAd();
            assertEquals(unit[0], Arrays.asList("loaded", "opened"), events.seen.subList(0, 2));
            assertEquals(unit[0], "closed", events.seen.get(events.seen.size() - 1));
        }
    }

    /** Job 3: a rewarded video of each network that fills loads, shows and grants its reward. */
    @Test
    public void rewardedVideosRewardOnEachNetwork() {
        String[][] units = {{"admob", "ca-app-pub-1/2"}, {"facebook", "1_2"}, {"vungle", "REWARDED-1"},
                {"unity", "rewardedVideo"}, {"applovin", "zone-2"}, {"inmobi", "1002"}, {"chartboost", "Rewarded"},
                {"ironSource", "is-rv-1"}, {"adcolony", "1002"}};
        for (String[] unit : units) {
            startPartner(unit[0]);
            Adunit u = adunit(unit[0], unit[1]);
            Events events = new Events();
            AdInstance rv = creator(unit[0]).createRewardedVideo(u, events, group(u));
            assertTrue(unit[0], rv.cache());
            awaitLoad(events);
            assertTrue(unit[0] + " " + events.seen, rv.isReady());
            assertTrue(unit[0], rv.show());
            idle();
            playStartedAd();
            assertTrue(unit[0] + " " + events.seen, events.seen.containsAll(Arrays.asList("loaded", "opened", "rewarded", "closed")));
        }
    }

    /** Mintegral: each instance hands the SDK the tree's listener, so an interstitial and a rewarded video fill and show. */
    @Test
    public void mintegralAdsFillAndShowThroughTheTreesListeners() {
        ApiUrls.campaignUrl = AdTestEnv.serverUrl() + "/campaign";
        startPartner("mintegral");
        for (boolean rewarded : new boolean[]{false, true}) {
            Adunit u = adunit("mintegral", rewarded ? "mtg-rv" : "mtg-iv");
            Events events = new Events();
            AdInstance ad = rewarded ? creator("mintegral").createRewardedVideo(u, events, group(u))
                    : creator("mintegral").createInterstitial(u, events, group(u));
            assertTrue(ad.cache());
            awaitLoad(events);
            assertTrue(events.seen.toString(), ad.isReady());
            assertTrue(ad.show());
            idle();
            // The SDK's video ad activity: its video plays to the end, then it closes.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            ActivityController<MTGRewardVideoActivity> video = Robolectric.buildActivity(MTGRewardVideoActivity.class, intent).setup();
            shadowOf(video.get().videoView.videoView).getOnCompletionListener().onCompletion(null);
            video.pause().stop().destroy();
            idle();
            assertEquals(rewarded ? Arrays.asList("loaded", "opened", "rewarded", "closed")
                    : Arrays.asList("loaded", "opened", "closed"), events.seen);
        }
    }

    /** An AdColony ad's page: its commands run through the bridge, and its AVID session tracks it and hands it the view tree's bounds. */
    @Test
    public void adColonyPageTakesItsCommandsAndIsTrackedByAvid() {
        Events events = new Events();
        ActivityController<AdColonyInterstitialActivity> screen = Robolectric.buildActivity(AdColonyInterstitialActivity.class,
                showAd("adcolony", "1001", false, events)).setup().visible().windowFocusChanged(true);
        AdColonyInterstitialActivity ad = screen.get();
        WebView page = ad.bridge.webView;
        shadowOf(page).getWebViewClient().onPageFinished(page, null);
        InternalAvidAdSession session = SessionManager.instance.getSession(ad.container.tracker.sessionId);

        ad.bridge.onMessage("{\"m_type\":\"TextView.create\",\"m_data\":{\"id\":3,\"ad_session_id\":\""
                + ad.container.adSessionId + "\",\"editable\":true,\"width\":200,\"height\":40}}");

        assertTrue(session.d.a(page) && session.g);
        // The page's new field is an obstruction of its session.
        assertEquals(1, ad.container.editableViews.size());
        assertEquals(1, session.i.a.size());
        String state = ad.avid.published.get(0);
        assertTrue(state, state.startsWith("javascript: if(window.avidbridge!==undefined){avidbridge.setNativeViewState({")
                && state.contains("childViews"));
        assertEquals(ad.avid.published.get(1), shadowOf(page).getLastLoadedUrl());
        screen.pause().stop().destroy();
        idle();
        assertEquals(Arrays.asList("loaded", "opened", "closed"), events.seen);
    }

    /** AppLovin's ad screen: an unfinished rewarded video warns on close and resumes after a pause; a screen gone without a dismiss is hidden by the timeout. */
    @Test
    public void appLovinScreenWarnsResumesAndTimesOutItsHiddenEvent() {
        Events events = new Events();
        ActivityController<InterstitialActivity> screen = Robolectric.buildActivity(InterstitialActivity.class,
                showAd("applovin", "zone-2", true, events)).setup();
        InterstitialActivity ad = screen.get();
        ad.sdk.settings.put(SdkSettings.AdSettingKey.INCENTIVE_CLICK_CLOSE_ENABLED, true);

        ad.closeButton.performClick();
        assertTrue(ad.closeWarning.dialog.isShowing() && !ad.isFinishing());
        ad.videoView.seekTo(4200);
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(-1, ad.lastVideoPositionMs);
        assertEquals(ShadowVideoView.START, shadowOf(ad.videoView).getCurrentVideoState());
        // The overlay flashes as the video resumes.
        assertEquals(View.VISIBLE, ad.overlayLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, ad.overlayLayout.getVisibility());
        screen.pause().stop().destroy();
        idle();
        assertEquals(Arrays.asList("loaded", "opened"), events.seen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("loaded", "opened", "closed"), events.seen);
    }

    /** A load the network refuses reaches the mediation as a failure with the network's reason. */
    @Test
    public void aRefusedLoadIsReportedWithItsReason() {
        startPartner("admob");
        Adunit u = adunit("admob", "");
        Events events = new Events();
        AdInstance inter = creator("admob").createInterstitial(u, events, group(u));
        inter.cache();
        idle();
        assertEquals(Collections.singletonList("failed"), events.seen);
        assertEquals(AdError.ERROR_CODE_PARTNER_CALLBACK, events.error.errorCode);
        assertEquals("Invalid request", events.error.errorMessage);
        assertTrue(!inter.isReady() && !inter.show());

        // Unity's errors name no placement: one before its SDK started fails the instance loading.
        UnityAds.initialize(activity, "", false, false);
        idle();
        Adunit unity = adunit("unity", "video");
        for (boolean rewarded : new boolean[]{false, true}) {
            Events unityEvents = new Events();
            AdInstance ad = rewarded ? creator("unity").createRewardedVideo(unity, unityEvents, group(unity))
                    : creator("unity").createInterstitial(unity, unityEvents, group(unity));
            ad.cache();
            idle();
            assertEquals(Collections.singletonList("failed"), unityEvents.seen);
            assertTrue(unityEvents.error.errorMessage.contains("NOT_INITIALIZED"));
        }
        UnityAds.initialize(activity, "unity-app", false, false);
    }
}
