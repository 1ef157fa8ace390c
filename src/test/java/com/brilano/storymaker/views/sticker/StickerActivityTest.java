/*
 * Covers the sticker picker. setUp builds the activity and waits for the packs, which load off the
 * main thread, to fill the pager adapter. The title and Pro banner follow the current pack,
 * tapping a cell's image raises the picked count, and confirm returns the picked StickerCover list
 * under "sticker". A locked pack's banner opens ProActivity, confirm with nothing picked sets no
 * result, and toggleCover stops adding at twenty.
 */
package com.brilano.storymaker.views.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.R;
import com.brilano.storymaker.models.StickerCover;
import com.brilano.storymaker.views.pro.ProActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.core.AppGlobals;
import app.sticker.StickerCoverView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StickerActivityTest {

    StickerActivity activity;

    @Before
    public void setUp() throws Exception {
        // With the plain Application from @Config, AppGlobals.application is set before the
        // activity is built.
        AppGlobals.application = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(StickerActivity.class).setup().get();
        // Up to 100 rounds of a 10 ms sleep plus an idle wait for the packs; the idle after the
        // loop lets the views bound for them be laid out.
        for (int i = 0; i < 100 && activity.pagerAdapter.getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void picksStickersOfAPackAndReturnsThem() {
        // The packs of sticker.json, opened at the first free one.
        assertEquals(3, activity.pagerAdapter.getItemCount());
        assertEquals("Classic", activity.titleTv.getText().toString());
        assertEquals(View.GONE, activity.proLayout.getVisibility());

        // The first pack's page is found through the pager's layout manager; position 2 is its
        // third cell, whose cover, as the result shows, is classic/3.png.
        RecyclerView page = (RecyclerView) activity.pagerRv.getLayoutManager().findViewByPosition(0).findViewById(R.id.sticker_rv);
        page.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.sticker_arr_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", activity.numTv.getText().toString());

        activity.confirmContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<StickerCover> covers = (List<StickerCover>) shadowOf(activity).getResultIntent().getSerializableExtra("sticker");
        assertEquals(1, covers.size());
        // The cover comes back as an asset URI, not a file path.
        assertEquals("file:///android_asset/sticker/classic/3.png", covers.get(0).getCover());
    }

    @Test
    public void aLockedPackLeadsToPro() {
        StickerCoverView presenter = (StickerCoverView) activity.presenter;
        // Two page steps move from the first pack to the third, the locked one.
        presenter.nextPage();
        presenter.nextPage();
        assertEquals("Travel", activity.titleTv.getText().toString());
        assertEquals(View.VISIBLE, activity.proLayout.getVisibility());

        activity.proLayout.performClick();
        assertEquals(ProActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stopsAtTwentyAndRefusesAnEmptyPick() {
        StickerCoverView presenter = (StickerCoverView) activity.presenter;
        activity.confirmContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A null result intent shows that confirm with nothing picked set no result.
        assertNull(shadowOf(activity).getResultIntent());

        // Twenty-one distinct paths, 0.png to 20.png, are toggled, so none turns off an earlier
        // pick; the count stopping at 20 shows the 21st was refused.
        for (int i = 0; i < 21; i++) {
            StickerCover cover = new StickerCover();
            cover.mCover = "/sticker/classic/" + i + ".png";
            presenter.toggleCover(cover);
        }
        assertEquals("20", activity.numTv.getText().toString());
    }
}
