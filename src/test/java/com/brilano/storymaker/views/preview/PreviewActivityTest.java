/*
 * Checks that the preview screen shows the bitmap held by the BitmapCache singleton, keeps the
 * reward view visible for an unpaid user, and finishes on close. The preview is built from the
 * intent PreviewActivity.start queued on a bare host activity, so the launch goes through the same
 * helper the app calls.
 */
package com.brilano.storymaker.views.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.brilano.storymaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.story.BitmapCache;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    @Test
    public void showsTheComposedStoryWithTheRewardOfferAndCloses() {
        Bitmap story = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        // The bitmap is placed before the preview is built; assertSame then checks that the view
        // shows this same instance.
        BitmapCache.getInstance().bitmap = story;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PreviewActivity.start(host, true, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();

        ImageView preview = activity.findViewById(R.id.preview_iv);
        assertSame(story, ((BitmapDrawable) preview.getDrawable()).getBitmap());
        // Billing answers unpaid, so the offer of free uses stays.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reward_view).getVisibility());

        activity.findViewById(R.id.close_iv).performClick();
        assertTrue(activity.isFinishing());
    }
}
