/*
 * Checks the rewarded video smash as its manager sees it: loading through an adapter registered by
 * provider name, the show callbacks, and a load that times out with no adapter. The manager's
 * listener writes every callback into a shared list in the order heard. The ids of the global
 * event list form a second record of what happened. The global event list is cleared before each
 * test, and the adapter and default placement are removed after each test. These steps keep one
 * test's global state from leaking into the next.
 */
package ads.mediation.rewarded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.ironsource.mediationsdk.AbstractSmash;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ad.mediation.sdk.logger.SmashError;
import ad.mediation.sdk.model.RewardedVideoPlacement;
import ad.mediation.sdk.utils.EventUtils;
import ads.mediation.analytics.LogEvent;
import ads.mediation.rewarded.events.EventManager;
import ads.mediation.rewarded.model.SmashConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardedVideoSmashTest {
    /**
     * Callbacks in the order they arrived; compared as one string at the end.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Released once by the first availability change; the timeout test waits on it instead of
     * draining the looper.
     */
    private final CountDownLatch availabilityHeard = new CountDownLatch(1);
    private final RewardedVideoManager manager = new RewardedVideoManager(new RewardedVideoManager.Listener() {
        public void onRewardedVideoAvailabilityChanged(boolean available) {
            heard.add("available " + available);
            availabilityHeard.countDown();
        }
        public void onRewardedVideoAdOpened() { heard.add("opened"); }
        public void onRewardedVideoAdClicked(RewardedVideoPlacement placement) { heard.add("clicked"); }
        public void onRewardedVideoAdRewarded(RewardedVideoPlacement placement) {
            heard.add("rewarded " + placement.placementName);
        }
        public void onRewardedVideoAdShowFailed(SmashError error) { heard.add("show failed"); }
        public void onRewardedVideoAdClosed() { heard.add("closed"); }
    });

    /**
     * The event list is global, so it is emptied first; otherwise the id lists would carry events
     * from earlier tests.
     */
    @Before
    public void setUp() {
        EventManager.getInstance().events.clear();
    }

    /**
     * Undoes the global changes the first test makes, so the next test starts with no adapter
     * named AdNet and no default placement.
     */
    @After
    public void tearDown() {
        e.t.c.d_2.f.a_4.remove("AdNet");
        MediationController.getInstance().serverResponse.configurations.rewardedVideoConfig.defaultPlacement = null;
    }

    /**
     * Builds a smash for provider AdNet with the given init timeout in seconds. It is linked to
     * the manager both ways: the smash reports to the manager, and the manager holds the smash in
     * its list.
     */
    private RewardedVideoSmash smash(int initTimeoutSeconds) {
        RewardedVideoSmash smash = new RewardedVideoSmash(new SmashConfig("AdNet", new JSONObject()), initTimeoutSeconds);
        smash.listener = manager;
        manager.smashes.add(smash);
        return smash;
    }

    /**
     * Event ids in the order they were recorded.
     */
    private List<Integer> eventIds() {
        List<Integer> ids = new ArrayList<>();
        for (LogEvent event : EventManager.getInstance().events) ids.add(event.id);
        return ids;
    }

    @Test
    public void smashLoadsThroughItsAdapterAndRewardsTheDefaultPlacementAfterAShow() throws Exception {
        // Registers an adapter under AdNet with empty resume and pause handlers; the smash is
        // created with the same provider name.
        e.t.c.d_2.f.a_4.put("AdNet", new e.t.c.b("AdNet") {
            public void onResume(Activity activity) { }
            public void onPause(Activity activity) { }
        });
        // The reward is taken from the configured default placement: the rewarded callback names
        // DefaultRewardedVideo, and the event carries coins and 5.
        RewardedVideoPlacement placement = new RewardedVideoPlacement("DefaultRewardedVideo", null);
        placement.rewardName = "coins";
        placement.rewardAmount = 5;
        MediationController.getInstance().serverResponse.configurations.rewardedVideoConfig.defaultPlacement = placement;
        // The user id is part of the reward's transaction id.
        manager.userId = "user1";
        RewardedVideoSmash smash = smash(30);

        smash.initAd(Robolectric.buildActivity(Activity.class).setup().get(), "adUnit", "appKey");
        shadowOf(Looper.getMainLooper()).idle();
        // With a registered adapter the smash reaches AVAILABLE after one looper drain.
        assertEquals(AbstractSmash.MEDIATION_STATE.AVAILABLE, smash.a_4);
        assertNull(smash.k);

        // the adapter's show callbacks
        smash.onRewardedVideoAdOpened();
        smash.onAdRewarded();
        smash.onRewardedVideoAdClosed();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[available true, opened, rewarded DefaultRewardedVideo, closed]", heard.toString());
        // loaded, opened, rewarded, closed, reload asked, reloaded
        assertEquals("[1002, 1005, 1010, 1203, 1001, 1002]", eventIds().toString());
        // Index 2 is the rewarded event, id 1010, the third in the list.
        LogEvent reward = EventManager.getInstance().events.get(2);
        assertEquals("coins", reward.data.getString("rewardName"));
        assertEquals(5, reward.data.getInt("rewardAmount"));
        // The transaction id is the hash of timestamp, user id and provider name joined with no
        // separator; for a timestamp of 123 it is the hash of "123user1AdNet".
        assertEquals(EventUtils.hash(reward.timestamp + "user1" + "AdNet"), reward.data.getString("transId"));
    }

    @Test
    public void smashWithNoAdapterIsNotAvailableWhenItsInitTimesOut() throws Exception {
        // A one-second timeout with no adapter registered for AdNet.
        RewardedVideoSmash smash = smash(1);

        smash.initAd(Robolectric.buildActivity(Activity.class).setup().get(), "adUnit", "appKey");

        // Waits up to five seconds for the timeout to report that the smash is not available.
        assertTrue(availabilityHeard.await(5, TimeUnit.SECONDS));
        assertEquals("[available false]", heard.toString());
        assertEquals(AbstractSmash.MEDIATION_STATE.NOT_AVAILABLE, smash.a_4);
        // The timeout records a single event, 1208, and no load events.
        assertEquals("[1208]", eventIds().toString());
    }
}
