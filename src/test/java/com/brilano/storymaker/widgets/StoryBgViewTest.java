/*
 * Renders StoryBgView into bitmaps with Robolectric's native graphics so that real pixels can be
 * checked, first for a plain colour background and then for a blurred photo read from a PNG file.
 * The view is never attached to a window, so it is measured and laid out at 100 by 100 by hand.
 * The blur is produced off the test thread, so the test polls the view's blurBitmap before it
 * draws.
 */
package com.brilano.storymaker.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brilano.storymaker.models.story.BgBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoryBgViewTest {

    @Test
    public void paintsTheChosenColourAndABlurOfThePickedPhoto() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StoryBgView view = new StoryBgView(activity);
        // EXACTLY pins the view to the same 100 by 100 size that draw() renders into; without a
        // size it would have nothing to draw.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);

        BgBean colour = new BgBean();
        colour.setColor(Color.RED);
        view.setBg(colour);
        // (50, 50) is the centre of the 100 by 100 canvas.
        assertEquals(Color.RED, draw(view).getPixel(50, 50));

        // A photo black on the left half and white on the right, as PhotoOnlyActivity returns it.
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        new Canvas(photo).drawColor(Color.WHITE);
        for (int x = 0; x < 50; x++) {
            for (int y = 0; y < 100; y++) {
                photo.setPixel(x, y, Color.BLACK);
            }
        }
        File file = new File(activity.getCacheDir(), "blur.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BgBean blur = new BgBean();
        blur.setBlur(true);
        blur.setBlurPath(file.getPath());
        blur.setBlurRadius(50);
        view.setBg(blur);
        // Waits at most 100 rounds of 50 ms, five seconds, for the blur to land in blurBitmap; the
        // assertNotNull below fails if it never does.
        for (int i = 0; i < 100 && view.blurBitmap == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(view.blurBitmap);
        // Column 50 is the first white column, right on the black and white edge; only the red
        // channel is read because grey has equal channels.
        int edge = Color.red(draw(view).getPixel(50, 50));
        // The hard edge between black and white comes out grey.
        assertTrue("edge " + edge, edge > 30 && edge < 225);
    }

    /**
     * Draws the view onto a fresh bitmap the size of its layout so that pixels can be read back.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
