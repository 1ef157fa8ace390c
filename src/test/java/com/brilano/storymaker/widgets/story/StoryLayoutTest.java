package com.brilano.storymaker.widgets.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Looper;
import android.support.percent.PercentFrameLayout;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StoryLayoutTest {

    @Test
    public void pickedPhotosFillTheEmptySlotsInOrder() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StoryLayout layout = new StoryLayout(activity);
        for (int i = 0; i < 3; i++) {
            StoryImageView slot = new StoryImageView(activity);
            slot.setTag(i);
            layout.addView(slot, new PercentFrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        activity.setContentView(layout);
        String first = photo(activity, "a.png"), second = photo(activity, "b.png");

        layout.setPhotoPaths(Arrays.asList(first, second));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(first, ((StoryImageView) layout.getChildAt(0)).getStoryRequest().getImagePath());
        assertEquals(second, ((StoryImageView) layout.getChildAt(1)).getStoryRequest().getImagePath());
        assertNull(((StoryImageView) layout.getChildAt(2)).getStoryRequest());
        assertEquals(1, layout.getEmptyChildrenCount());
        assertEquals(2, layout.requestMap.size());
    }

    /** A touch is in the layout's own coordinates, wherever the layout sits in its parent. */
    @Test
    public void aTouchFindsTheCellUnderItInALayoutAwayFromItsParentsCorner() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StoryLayout layout = new StoryLayout(activity);
        StoryImageView cell = new StoryImageView(activity);
        layout.addView(cell, new PercentFrameLayout.LayoutParams(100, 100));
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(200, 300, 300, 400);

        assertSame(cell, layout.findViewAt(new Point(50, 50)));
    }

    private static String photo(AppCompatActivity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
