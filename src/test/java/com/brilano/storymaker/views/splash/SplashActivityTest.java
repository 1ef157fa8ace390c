/*
 * Checks where the splash screen goes. It loads the templates off the main thread, then a delayed
 * task, run here by advancing the looper 1800 ms, opens Home when HISTORY is empty or History when
 * a row is saved, and finishes. Leaving the splash before that delay must not start anything.
 */
package com.brilano.storymaker.views.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;

import com.brilano.storymaker.views.history.HistoryActivity;
import com.brilano.storymaker.views.home.HomeActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.photo.template.TemplateManager;
import storage.StoryDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void freshDatabase() {
        // Both statics of the database helper are reset so each test opens a new database, and a
        // row inserted by one test can't steer another test's routing.
        StoryDatabaseHelper.database = null;
        StoryDatabaseHelper.instance = null;
    }

    @Test
    public void splashLoadsTheTemplatesAndOpensHomeWhenNoStoryIsSaved() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The load runs off the main thread, so this waits up to 200 rounds of a 10 ms sleep,
        // idling the main looper each time to deliver any posted result.
        for (int i = 0; i < 200 && TemplateManager.getInstance().template == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(TemplateManager.getInstance().template);
        assertEquals(5, TemplateManager.getInstance().template.getTemplateList().size());

        // 1800 ms of looper time is enough for the delayed routing task to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensHistoryWhenAStoryIsSaved() {
        ContentValues row = new ContentValues();
        // A row with only content and date is enough for the splash to choose History.
        row.put("content", "{}");
        row.put("date", "2026-12-14 10:00:00");
        StoryDatabaseHelper.getDatabase(RuntimeEnvironment.getApplication()).insert("HISTORY", null, row);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertEquals(HistoryActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheSplashAtOnceDoesNotCrashWhenItsDelayedTaskRuns() {
        ActivityController<SplashActivity> controller =
                Robolectric.buildActivity(SplashActivity.class).setup();
        // The activity is taken down before the delay passes; the delayed task then runs against a
        // destroyed activity and must start nothing.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
