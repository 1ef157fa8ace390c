/*
 * Robolectric tests of the template browser. The grid fills with templates and a category tap
 * filters it. A template tap starts the editor for a result, carrying a new Story built from that
 * template. The toolbar and subscribe banner open Settings and Pro, and Home2Activity returns the
 * chosen template as its result instead of starting the editor. Each test gets a fresh database
 * helper and a completed update check.
 */
package com.brilano.storymaker.views.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.R;
import com.brilano.storymaker.models.story.Story;
import com.brilano.storymaker.views.pro.ProActivity;
import com.brilano.storymaker.views.settings.SettingsActivity;
import com.brilano.storymaker.views.story.StoryActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import storage.StoryDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void freshDatabase() {
        // Clearing the helper's statics gives each test a new database instead of one left by an
        // earlier test.
        StoryDatabaseHelper.database = null;
        StoryDatabaseHelper.instance = null;
        // Today's check for a new version in the store has been made (the store can't be reached here).
        app.storage2.AppUtils.CollectionUtils.putString(org.robolectric.RuntimeEnvironment.getApplication(), "update",
                new java.text.SimpleDateFormat("yyyy_MM_dd").format(new java.util.Date()));
    }

    /**
     * Polls until the grid has an adapter with at least one item: up to 300 rounds of a 10 ms
     * sleep plus 20 ms of looper time. A timeout does not fail here; the asserts after it do. The
     * closing idle lets rows bind so findViewHolderForAdapterPosition can find them.
     */
    static void waitForItems(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 300 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void templatesFillTheGridAndATapOpensTheEditorWithTheStory() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        waitForItems(grid);
        RecyclerView menus = home.findViewById(R.id.home_menu_rv);
        // Six categories and ten templates in the unfiltered grid; both counts follow the app's
        // template data, so adding a template changes them.
        assertEquals(6, menus.getAdapter().getItemCount());
        assertEquals(10, grid.getAdapter().getItemCount());

        // The "Journal" category shows only its own templates.
        menus.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Position 2 of the menu narrows the grid to two templates.
        assertEquals(2, grid.getAdapter().getItemCount());

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The editor is started for a result with request code 273 and an id of -1, whereas a
        // saved story in HistoryActivityTest carries a positive id.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(StoryActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(273, started.requestCode);
        assertEquals(-1, started.intent.getIntExtra("id", 0));
        // The Story comes as a Serializable extra built from journal_1; its background color and
        // single sticker are taken from that template.
        Story story = (Story) started.intent.getSerializableExtra("StoryActivity");
        assertEquals("journal_1", story.getTemplate().getTemplateId());
        assertEquals(Color.parseColor("#FFF8E1"), story.getBg().getColor());
        assertEquals(1, story.getStoryStickers().size());
    }

    @Test
    public void toolbarAndBannerOpenSettingsAndPro() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);
        home.findViewById(R.id.home_settings_iv).performClick();
        assertEquals(SettingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.home_pro_iv).performClick();
        assertEquals(ProActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // The banner is made visible by hand before its buttons are pressed. Closing it hides it
        // and sets the static closeButtonHidden, which outlives the activity.
        home.findViewById(R.id.subscribe_layout).setVisibility(View.VISIBLE);
        home.findViewById(R.id.subscribe_btn).performClick();
        assertEquals(ProActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.subscribe_close).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.subscribe_layout).getVisibility());
        assertTrue(HomeActivity.closeButtonHidden);
    }

    @Test
    public void home2ReturnsTheChosenTemplateToTheEditor() throws Exception {
        Home2Activity home2 = Robolectric.buildActivity(Home2Activity.class).setup().get();
        assertEquals(View.VISIBLE, home2.findViewById(R.id.home_close_iv).getVisibility());
        RecyclerView grid = home2.findViewById(R.id.recycler_view);
        waitForItems(grid);
        // A template tap ends Home2 with RESULT_OK and the template as a Parcelable extra, so the
        // first template, classic_1, comes back to the caller.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(home2).getResultCode());
        Intent result = shadowOf(home2).getResultIntent();
        com.brilano.storymaker.models.TemplateArrayBean template = result.getParcelableExtra("template");
        assertEquals("classic_1", template.getTemplateId());
        assertTrue(home2.isFinishing());
    }
}
