/*
 * Enables rewarded videos for the default slot, lets the ad timer load one, then shows it with
 * custom params. It checks that the listener hears the open and a close with rewarded true, and
 * that the show then counts as too recent for another ad until 2 s have passed.
 */
package com.velsavan.ad.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.AdTestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdRewardedVideoManagerTest {

    @Test
    public void rewardedVideoShowsThroughTheMediationAndGrantsTheReward() {
        AdTestEnv.startAdManager();
        AdManager manager = AdManager.getInstance();
        // Both the ad type and the slot are enabled before the 6 s idle, so the timer's load round
        // already includes this slot.
        manager.setAdTypeEnabled("rewardedVideo", true);
        manager.setRewardedVideoEnabled("default", true);
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
        assertTrue(manager.isRewardedVideoEnabled("default"));
        assertTrue(manager.hasRewardedVideo("default"));

        AdInterstitialManagerTest.Heard heard = new AdInterstitialManagerTest.Heard();
        manager.addRewardedVideoListener(heard);
        manager.lastShowTime = 0;
        manager.showRewardedVideo("default", "level-2");
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        manager.removeRewardedVideoListener(heard);

        assertTrue(heard.events.toString(), heard.events.contains("opened default"));
        assertTrue(heard.events.toString(), heard.events.contains("closed default true"));
        // The show blocks interstitials as well for 2 s.
        assertTrue(manager.isTooFrequent());
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        // Idling the looper alone is not relied on here: moving lastShowTime back by 3000 ms puts
        // the last show 3 s in the past, past the 2 s gap.
        manager.lastShowTime -= 3000;
        assertFalse(manager.isTooFrequent());
    }
}
