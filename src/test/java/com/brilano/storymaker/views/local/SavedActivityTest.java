/*
 * Robolectric tests of the screen shown after a story is saved. SavedActivity.start launches it
 * from a caller with a file path, and the screen lists share targets. Its disk icon opens a
 * preview, and done returns to Home. On a later visit, per a stored visit count, it asks for a
 * rating and opens the store page.
 */
package com.brilano.storymaker.views.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.R;
import com.brilano.storymaker.views.history.HistoryActivity;
import com.brilano.storymaker.views.home.HomeActivity;
import com.brilano.storymaker.views.preview.PreviewActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.storage2.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class SavedActivityTest {

    @Test
    public void savedStoryShowsItsSharesAndDoneGoesBackToHome() throws Exception {
        File saved = new File(RuntimeEnvironment.getApplication().getCacheDir(), "story.png");
        saved.createNewFile();
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        // start only records the launch on the calling activity; the recorded intent is then used
        // to build the screen itself.
        SavedActivity.start(editor, saved.getPath());
        Intent intent = shadowOf(editor).getNextStartedActivity();
        SavedActivity activity = Robolectric.buildActivity(SavedActivity.class, intent).setup().get();

        RecyclerView shares = activity.findViewById(R.id.recycler_view);
        // Saved, six apps and, with no purchase, the surprise.
        assertEquals(8, shares.getAdapter().getItemCount());

        activity.findViewById(R.id.local_disk_iv).performClick();
        assertEquals(PreviewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The static flag is set here so that done's destination, Home, does not depend on what an
        // earlier test left in it.
        HistoryActivity.historyVisible = false;
        activity.findViewById(R.id.done_tv).performClick();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondVisitAsksForARating() throws Exception {
        // A stored count of 2 saved visits makes this launch show the rating dialog. The path
        // extra names a file that does not exist, and the screen still opens.
        AppUtils.CollectionUtils.putInt(RuntimeEnvironment.getApplication(), "saved_visits", 2);
        SavedActivity activity = Robolectric.buildActivity(SavedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SavedActivity.class)
                        .putExtra("LocalBitmapActivity", "/nonexistent.png")).setup().get();
        // Advancing 200 ms of looper time lets the dialog appear before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // Choosing to rate stores rate as true and starts a view of the store page for the app's
        // package.
        rate.findViewById(R.id.rate_tv).performClick();
        assertTrue(AppUtils.CollectionUtils.getBoolean(activity, "rate", false));
        assertEquals("market://details?id=com.brilano.storymaker",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
