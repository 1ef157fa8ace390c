/*
 * Robolectric test of the saved-stories screen. Set-up clears the database helper's static
 * singleton and marks the one-time reward offer and today's update check as done. It then inserts
 * one HISTORY row: a Gson-serialised Story whose cached image is a real file. The single test
 * waits for that row to appear and taps it to open the editor. It taps add to open the template
 * browser, then long-presses the row and deletes it through a two-step dialog. Finally it checks
 * that the row and the cached file are gone and that the screen hands over to Home and finishes.
 */
package com.brilano.storymaker.views.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilano.storymaker.R;
import com.brilano.storymaker.models.TemplateArrayBean;
import com.brilano.storymaker.models.story.Story;
import com.brilano.storymaker.views.home.HomeActivity;
import com.brilano.storymaker.views.story.StoryActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.storage2.AppUtils;
import storage.StoryDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    /**
     * Helper's database, used both to seed the story row and, at the end, to prove the row was
     * deleted.
     */
    private SQLiteDatabase database;
    /**
     * Image file the stored story points to; the test asserts it is removed together with the row.
     */
    private java.io.File cached;

    @Before
    public void savedStory() throws Exception {
        // Both statics are cleared so getDatabase builds a new helper for this test's application
        // instead of reusing one left by an earlier test in the same process.
        StoryDatabaseHelper.database = null;
        StoryDatabaseHelper.instance = null;
        database = StoryDatabaseHelper.getDatabase(RuntimeEnvironment.getApplication());
        // The video-reward offer is shown once; it has been seen.
        AppUtils.CollectionUtils.putBoolean(RuntimeEnvironment.getApplication(), "video_reward", true);
        // Today's check for a new version in the store has been made (the store can't be reached here).
        app.storage2.AppUtils.CollectionUtils.putString(org.robolectric.RuntimeEnvironment.getApplication(), "update",
                new java.text.SimpleDateFormat("yyyy_MM_dd").format(new java.util.Date()));
        // Only templateId is set; it is read back later from the editor's intent extra, so it must
        // survive the Gson round trip through the content column.
        TemplateArrayBean template = new Gson().fromJson("{\"templateId\":\"travel_1\"}", TemplateArrayBean.class);
        Story story = new Story();
        story.setTemplate(template);
        cached = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "story_1.png");
        // The file must exist for the delete to have something to remove; the last checks assert
        // exists() is false afterwards.
        cached.createNewFile();
        story.setCachedPath(cached.getPath());
        ContentValues row = new ContentValues();
        row.put("content", new Gson().toJson(story));
        row.put("date", "2026-12-14 10:00:00");
        database.insert("HISTORY", null, row);
    }

    /**
     * Sleeps 10 ms and idles the main looper until the adapter reports count rows, giving up after
     * 300 rounds (about 3 s) without failing, so the caller's assert reports the miss. The closing
     * 100 ms idle lets posted work, such as a follow-up start or finish, run.
     */
    private static void waitForRows(RecyclerView list, int count) throws InterruptedException {
        for (int i = 0; i < 300 && list.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void savedStoriesListOpenInTheEditorAndDeleteEmptiesTheList() throws Exception {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(history);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        waitForRows(list, 1);
        assertEquals(1, list.getAdapter().getItemCount());

        // A plain click starts StoryActivity for a result; the id extra must be positive, the
        // saved row's id, not a negative default.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult edit = shadow.getNextStartedActivityForResult();
        assertEquals(StoryActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals("travel_1", ((Story) edit.intent.getSerializableExtra("StoryActivity")).getTemplate().getTemplateId());
        assertTrue(edit.intent.getIntExtra("id", -1) > 0);

        history.findViewById(R.id.his_add).performClick();
        Intent add = shadow.getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(add.getBooleanExtra("history", false));

        // Long press opens a menu dialog whose delete item opens a second dialog, so
        // getLatestDialog is read again to reach the confirmation rather than the menu.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_story).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.custom_dialog_positive).performClick();
        waitForRows(list, 0);
        // Zero rows proves the delete reached the database, not only the adapter;
        // try-with-resources closes the cursor.
        try (android.database.Cursor cursor = database.rawQuery("select * from HISTORY", null)) {
            assertEquals(0, cursor.getCount());
        }
        assertTrue(!cached.exists());
        // With no story left the list gives way to the template browser.
        assertEquals(HomeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(history.isFinishing());
    }
}
