/*
 * Loads and shows a Pangle rewarded video through the app's ByteDance adapter and the shared
 * AdManager. The manager is started and the adapter looked up by partner name. The partner is then
 * initialized, and a rewarded instance is created from a one-unit waterfall group. The load is
 * checked through the loaded ad's data. The show is checked through the log line, the started
 * activity's intent and the order of the callbacks. Closing the video activity must clear the
 * loaded ad.
 */
package ads.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdError;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.PartnerAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ad.rewardvideo.ByteDanceRewardedInstance;
import app.ad.age.AdEnvironmentConfig;
import e.h.a.b.t.d0.b.g_2;

/** Pangle's helpers, run by its SDK stand-in under the app's ByteDance adapter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdUtilsTest {

    /**
     * Records each instance callback by name in arrival order, so the final list also proves that
     * failed, clicked and openFailed never fired.
     */
    static class Events implements AdInstanceListener {
        final List<String> seen = new ArrayList<>();

        @Override public void onAdLoadSucceed(AdInstance sender) { seen.add("loaded"); }
        @Override public void onAdLoadFailed(AdInstance sender, AdError e) { seen.add("failed"); }
        @Override public void onAdClicked(AdInstance sender) { seen.add("clicked"); }
        @Override public void onAdOpened(AdInstance sender) { seen.add("opened"); }
        @Override public void onAdClosed(AdInstance sender) { seen.add("closed"); }
        @Override public void onAdOpenFailed(AdInstance sender) { seen.add("openFailed"); }
        @Override public void onAdRewarded(AdInstance sender) { seen.add("rewarded"); }
    }

    /** A rewarded video: its answer parsed into the ad, its slot kept and read back for the next preload, its reward. */
    @Test
    public void rewardedVideoLoadsAndShowsThroughTheHelpers() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().init(activity, false, new AdEnvironmentConfig());
        // The main activity is set directly after init as well; the ByteDance calls below work
        // against it.
        AdManager.getInstance().mainActivity = activity;
        shadowOf(Looper.getMainLooper()).idle();
        PartnerAdapter adapter = AdManager.getInstance().getCustomizer().getPartnerAdapter("bytedance");
        AdPartner partner = new AdPartner();
        partner.name = "bytedance";
        partner.appId = "5001";
        // A one-element array lets the anonymous listener write the result, since captured locals
        // must be effectively final.
        final boolean[] started = new boolean[1];
        adapter.getInstanceCreator().createPartner(partner).init(new Partner.OnInitializeListener() {
            @Override
            public void onInitialized(boolean success) {
                started[0] = success;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Partner init must report success before any ad is created.
        assertTrue(started[0]);

        Adunit unit = new Adunit();
        unit.partner = "bytedance";
        unit.id = "945001";
        AdunitGroup group = new AdunitGroup();
        group.name = "waterfall";
        group.adLoadTimeOutSec = 30;
        // A single-unit waterfall named "waterfall" with a 30-second load timeout.
        group.adunits = Collections.singletonList(unit);
        Events events = new Events();
        ByteDanceRewardedInstance ad = (ByteDanceRewardedInstance)
                adapter.getInstanceCreator().createRewardedVideo(unit, events, group);
        // cache() returns true once the load has started; the load itself finishes during the
        // looper drain.
        assertTrue(ad.cache());
        shadowOf(Looper.getMainLooper()).idle();

        g_2 loaded = (g_2) ad.loadedAd;
        // The unit id must come back as the rit field of the loaded ad's logExtra JSON.
        assertEquals("945001", new JSONObject(loaded.b.logExtra).getString("rit"));

        // Clears earlier logs so that the first RewardVideoLoadManager entry read below is the one
        // written by this show.
        ShadowLog.clear();
        assertTrue(ad.showImpl());
        // The slot's settings, kept at load, are parsed back for the next preload.
        assertEquals("preload reward video: AdSlot{id=945001, orientation=1}",
                ShadowLog.getLogsForTag("RewardVideoLoadManager").get(0).msg);

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The show launches the reward video activity, and the reward name in the intent is
        // "Reward", not the name of any unit.
        assertEquals(TTRewardVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Reward", intent.getStringExtra("reward_name"));
        // Setting up and destroying the activity drives opened, rewarded and closed.
        Robolectric.buildActivity(TTRewardVideoActivity.class, intent).setup().destroy();
        // A short clock advance lets the delayed close callbacks arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(Arrays.asList("loaded", "opened", "rewarded", "closed"), events.seen);
        // After close the instance drops its loaded ad, so the same ad cannot be shown a second
        // time.
        assertNull(ad.loadedAd);
    }
}
