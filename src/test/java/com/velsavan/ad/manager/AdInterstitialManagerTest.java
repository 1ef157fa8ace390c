/*
 * Starts the ad manager on AdTestEnv's config, lets the ad timer load the default interstitial
 * slot, then shows it. The test checks two things: that the instance opened is the top-eCPM one,
 * which it learns from the AdOpenedEvent posted on the default EventBus, and that the app's
 * AdListener hears the open and the close.
 */
package com.velsavan.ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velsavan.ad.AdListener;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.AdTestEnv;
import com.velsavan.ad.message.AdInstanceEvents.AdOpenedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdInterstitialManagerTest {

    /**
     * Records each AdListener callback as "opened slot", "failed slot" or "closed slot rewarded";
     * the rewarded video test reuses it.
     */
    static class Heard implements AdListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onAdOpened(String slot, String customParams) {
            events.add("opened " + slot);
        }

        @Override
        public void onAdOpenFailed(String slot, String customParams) {
            events.add("failed " + slot);
        }

        @Override
        public void onAdClosed(String slot, String customParams, boolean rewarded) {
            events.add("closed " + slot + " " + rewarded);
        }
    }

    /**
     * EventBus subscriber that records the partner of every instance whose AdOpenedEvent is posted
     * while it is registered.
     */
    public static class OpenedInstances {
        final List<String> partners = new ArrayList<>();

        @Subscribe
        public void onOpened(AdOpenedEvent event) {
            partners.add(event.getInstance().adunit.partner);
        }
    }

    @Test
    public void showPicksTheTopEcpmInstanceAndTheListenerHearsOpenAndClose() {
        AdTestEnv.startAdManager();
        AdManager manager = AdManager.getInstance();
        // The 5 s ad timer loads the queued instances once their partners are ready.
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
        assertTrue(manager.isAdTypeEnabled("interstitial"));
        assertTrue(manager.isInterstitialEnabled("default"));
        assertTrue(manager.hasInterstitial("default"));

        Heard heard = new Heard();
        manager.addInterstitialListener(heard);
        OpenedInstances opened = new OpenedInstances();
        EventBus.getDefault().register(opened);
        // Setting lastShowTime to 0 puts the last show far in the past, so the frequency check
        // does not refuse this show.
        manager.lastShowTime = 0;
        manager.showInterstitial("default", null);
        // One second of looper time lets the show's open and close callbacks run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        // Unregistering from the process-wide default bus keeps this subscriber from recording
        // opens in later tests.
        EventBus.getDefault().unregister(opened);
        // admob's ad unit has the top eCPM of the placement.
        assertEquals(Arrays.asList("admob"), opened.partners);
        assertTrue(heard.events.toString(), heard.events.contains("opened default"));
        assertTrue(heard.events.toString(), heard.events.contains("closed default false"));
        manager.removeInterstitialListener(heard);
    }
}
