/*
 * Checks that the core's start waits until every adapter class named under REQUIRED_ADAPTERS has
 * reported a final status. A class that cannot be loaded settles at once with "-1". SlowAdapter
 * first reports INITIALIZING and settles only when the test calls the listener it saved. Only
 * after both have settled do the started task manager, the initialized flag, two postbacks and two
 * tracked events appear. A second final status from the same adapter is ignored.
 */
package app.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.sdk.AppLovinSdk;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.po.AdPartner;

import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.SdkCore;
import app.core.SdkKeys;
import applovin.partner.AppLovinPartner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdapterInitManagerTest {

    /** A network adapter that is still starting when asked, and reports later. */
    public static class SlowAdapter implements MaxAdapter {
        /**
         * Static so the test can reach the listener the core handed in and complete the adapter
         * later; it holds the last listener given.
         */
        static OnCompletionListener listener;

        @Override
        public void initialize(Activity activity, OnCompletionListener listener) {
            SlowAdapter.listener = listener;
            listener.onCompletion(InitializationStatus.INITIALIZING, null);
        }
    }

    @Test
    public void appLovinStartWaitsForEveryRequiredAdapterAndKeepsEachFirstFinalStatus() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().mainActivity = activity;
        SdkCore core = AppLovinSdk.getInstance(activity).core;
        // The app's start may have started AppLovin's core already (the shipped config names it): start it afresh.
        core.adapterInitManager.initialized.set(false);
        // One class the test defines and one expected not to load, so both a waiting adapter and a
        // failing one are covered.
        core.listSettings.put(SdkKeys.REQUIRED_ADAPTERS, Arrays.asList(SlowAdapter.class.getName(), "com.applovin.mediation.adapters.MissingAdapter"));

        new AppLovinPartner(new AdPartner()).initialize(null, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the missing class has a status after the start; SlowAdapter's INITIALIZING is not
        // final, so the task manager stays stopped.
        assertEquals(1, core.adapterInitManager.getInitStatuses().length());
        assertFalse(core.taskManager.started);

        SlowAdapter.listener.onCompletion(MaxAdapter.InitializationStatus.INITIALIZED_SUCCESS, null);
        // A duplicate final status; the "1" expected for SlowAdapter below shows the first one,
        // success, is the one kept.
        SlowAdapter.listener.onCompletion(MaxAdapter.InitializationStatus.INITIALIZED_FAILURE, "late");

        JSONArray statuses = core.adapterInitManager.getInitStatuses();
        // Statuses are listed in the order they became final, so the missing class, settled during
        // the start, comes before SlowAdapter.
        assertEquals(2, statuses.length());
        assertEquals("com.applovin.mediation.adapters.MissingAdapter", statuses.getJSONObject(0).getString("class"));
        assertEquals("-1", statuses.getJSONObject(0).getString("init_status"));
        assertEquals(SlowAdapter.class.getName(), statuses.getJSONObject(1).getString("class"));
        assertEquals("1", statuses.getJSONObject(1).getString("init_status"));
        assertTrue(core.taskManager.started);
        assertTrue(core.initialized);
        assertEquals(2, core.mediationService.postbacks.size());
        assertEquals(2, core.eventTracker.events.size());
    }
}
