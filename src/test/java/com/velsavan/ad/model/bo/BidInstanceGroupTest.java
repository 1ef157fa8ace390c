package com.velsavan.ad.model.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import app.ad.placement.BiddingManager;
import app.facebook.bidding.model.FacebookInterstitialInstance;
import bidding.server.LoopbackBidder;

import com.velsavan.ad.AdListener;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.AdTestEnv;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.manager.AdInterstitialManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import partner.facebook.bidding.FacebookBidding;

/** The auction of a bidding placement as the app runs it: from AdManager's start to the show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BidInstanceGroupTest {

    /** A config as the config server delivers it: the facebookbidding20 partner and a bidding interstitial. */
    private static final String CONFIG = "{\"tag\":\"prirovik-ads-3.0\",\"version\":1,"
            + "\"partners\":[{\"name\":\"facebookbidding20\",\"adType\":[\"interstitial\"]}],"
            + "\"interstitial\":{\"placements\":[{\"slot\":\"default\",\"maxCacheCount\":1,\"adunitGroup\":{"
            + "\"bidding\":{\"isBiddingGroup\":true,\"adLoadTimeOutSec\":30,\"adunits\":[{\"partner\":\"facebookbidding20\","
            + "\"id\":\"bid-unit-1\",\"isBidding\":true,\"bidders\":[{\"partner\":\"facebook\",\"appId\":\"app-1\",\"id\":\"placement-1\"}]}]}}}]}}";

    private final List<String> heard = new ArrayList<>();
    private final AdListener listener = new AdListener() {
        @Override
        public void onAdOpened(String slot, String customParams) {
            heard.add("opened " + slot);
        }

        @Override
        public void onAdOpenFailed(String slot, String customParams) {
            heard.add("failed " + slot);
        }

        @Override
        public void onAdClosed(String slot, String customParams, boolean rewarded) {
            heard.add("closed " + slot);
        }
    };

    /**
     * Starts the mediation on the config that a server fetch stored, waits for the partner's init
     * (its bidder token), then lets the ad timer tick once, which starts the round of bidding.
     */
    private void startWithBiddingConfig(String token) throws Exception {
        LoopbackBidder.start(250.0);
        AdManager manager = AdManager.getInstance();
        manager.mainActivity = Robolectric.buildActivity(Activity.class).setup().get();
        resetPlacements();
        AdConfigManager config = AdConfigManager.getInstance();
        config.getAdPreferences().edit()
                .putString("com.zenad.store.appversion", config.getAppVersion(manager.mainActivity))
                .putString("com.zenad.store.sdkversion", "0.8.6")
                .putString("com.zenad.store.config", CONFIG)
                .commit();
        FacebookBidding.instance.tokens.clear();

        AdTestEnv.startAdManager();
        manager.addInterstitialListener(listener);
        await(() -> manager.getPartnerManager().isPartnerIsReadyToUse("facebookbidding20"));
        if (token != null) {
            FacebookBidding.instance.onTokenReady(null, token);
        }
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
    }

    /** The interstitial placements are built once per process; the next test starts them afresh. */
    @After
    public void resetPlacements() {
        AdManager.getInstance().removeInterstitialListener(listener);
        AdInterstitialManager.getInstance().initialized = false;
        AdInterstitialManager.getInstance().placementMap.clear();
        BiddingManager.instance.groups.clear();
        BiddingManager.instance.lastBiddingTime = 0;
        AdConfigManager.getInstance().getAdPreferences().edit().remove("com.zenad.store.config").commit();
    }

    /** Runs the main looper without moving its clock until the condition holds (up to 20 s). */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; !condition.call(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theWinningBidIsCachedAndShownThroughAdManager() throws Exception {
        startWithBiddingConfig(null);
        AdManager manager = AdManager.getInstance();

        await(() -> manager.hasInterstitial("default"));
        assertNotNull(LoopbackBidder.awaitRequest("/bid"));
        assertNotNull(LoopbackBidder.awaitRequest("/win?price=250.0"));
        AdInstance winner = AdInterstitialManager.getInstance().getPlacement("default").getTopAdInstance();
        assertTrue(String.valueOf(winner), winner instanceof FacebookInterstitialInstance);
        assertEquals(2.5, winner.adunit.ecpm, 0);

        manager.lastShowTime = 0;
        manager.showInterstitial("default", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("opened default", "closed default"), heard);
        // The close starts the next auction at once, and its winner loads again.
        assertFalse(manager.hasInterstitial("default"));
        await(() -> manager.hasInterstitial("default"));

        // A bid answers its callback once.
        List<AdBidResponse> answers = new CopyOnWriteArrayList<>();
        winner.bidWithResponseCallback(answers::add);
        await(() -> !answers.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(1, answers.size());
    }

    @Test
    public void withoutABidNothingIsCachedAndTheShowFails() throws Exception {
        startWithBiddingConfig("no-bid");
        AdManager manager = AdManager.getInstance();

        assertTrue(LoopbackBidder.awaitRequest("/bid").contains("\"no-bid\""));
        // The auction ends with no winner once its one bidder has answered.
        BidInstanceGroup group = BiddingManager.instance.groups.get("interstitial:default");
        await(() -> !group.isInBidding.get());
        assertFalse(manager.hasInterstitial("default"));

        manager.lastShowTime = 0;
        manager.showInterstitial("default", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("failed default"), heard);
    }
}
