/*
 * Starts the manifest's application class, StoryApp, under Robolectric and checks what its
 * start-up leaves behind. The instance and data store are set, and a logged analytics event
 * reaches both analytics log tags. The HISTORY table can be queried, and with no billing service
 * available the user is not premium.
 */
package com.brilano.storymaker.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.ads.promo.Analytics;
import app.premium.BillingManager;
import storage.StoryDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class StoryAppTest {

    @Test
    public void startSetsUpAnalyticsStorageAndBillingAsUnpaid() {
        // No application is set in the config, so Robolectric creates the manifest's class, and
        // this cast holds.
        StoryApp app = (StoryApp) RuntimeEnvironment.getApplication();
        assertNotNull(StoryApp.instance);
        assertNotNull(StoryApp.dataStore);

        // Clears the log so the checks below only see what this event wrote.
        ShadowLog.clear();
        Analytics.logEvent("story_home_template_visit");
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.contains("story_home_template_visit")));
        assertTrue(ShadowLog.getLogsForTag("AppEventsLogger").stream()
                .anyMatch(log -> log.msg.contains("story_home_template_visit")));

        // The query throws if the table is missing. try-with-resources closes the cursor.
        try (Cursor cursor = StoryDatabaseHelper.getDatabase(app).rawQuery("select * from HISTORY", null)) {
            assertNotNull(cursor);
        }

        // No Play Store on this device: the billing service can't be bound, so nothing is owned.
        assertFalse(BillingManager.getInstance().connected);
        assertFalse(BillingManager.getInstance().isPremium());
    }
}
