/*
 * Opens CropPhotoActivity on a 200 by 100 red PNG made by EditMainPhotoActivityTest.photo and
 * checks three paths. Choosing the square size and confirming writes a square crop file and
 * returns the updated Photo with result code 1. Confirming an unchanged crop finishes with no file
 * and result code 0. A Photo that already carries a crop rectangle opens showing that rectangle.
 * The crop view works on its own executor, so each step that depends on its work goes through
 * settle first.
 */
package com.quatatro.common.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Looper;

import com.brilano.storymaker.R;
import com.prirovik.zenutilis.Photo;
import com.prirovik.zenutilis.crop.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import app.core.AppGlobals;
import app.ids.Id;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropPhotoActivityTest {
    private Photo photo;

    @Before
    public void setUp() throws Exception {
        // AppGlobals.application is a static, so it is set again for each test's fresh application
        // before any activity is built.
        AppGlobals.application = RuntimeEnvironment.getApplication();
        photo = EditMainPhotoActivityTest.photo("crop.png", 200, 100);
    }

    private CropPhotoActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropPhotoActivity.class);
        // The field photo is read when open runs, so a test can change it beforehand, as
        // aSavedCropIsShownAgain does.
        intent.putExtra("CropPhotoActivity", photo);
        CropPhotoActivity activity = Robolectric.buildActivity(CropPhotoActivity.class, intent).setup().get();
        settle(activity);
        return activity;
    }

    /** Lets the crop view's executor finish and the results it posts run. */
    private static void settle(CropPhotoActivity activity) throws Exception {
        // get() on the empty task blocks this thread until the executor reaches it, so queued work
        // is waited on without a sleep.
        activity.cropImageView.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cropsToTheChosenSizeAndReturnsThePhoto() throws Exception {
        CropPhotoActivity activity = open();
        assertNotNull(activity.cropImageView.getImageBitmap());

        activity.findViewById(Id.size_square_layout).performClick();
        assertEquals(1, activity.cropSizeView.getCheckedPosition());
        assertEquals(CropImageView.CropMode.SQUARE, activity.cropImageView.getCropMode());
        RectF crop = activity.cropImageView.getActualCropRect();
        // A 200 by 100 image limits the square by its height, so both sides come to about 100,
        // within a tolerance of one pixel.
        assertEquals(crop.width(), crop.height(), 1f);
        assertEquals(100f, crop.height(), 1f);

        activity.findViewById(R.id.iv_done2).performClick();
        settle(activity);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        // The expected code is 1, which is not Activity.RESULT_OK (-1), and flags is expected to
        // become 1.
        assertEquals(1, shadow.getResultCode());
        Photo result = shadow.getResultIntent().getParcelableExtra("photo");
        assertEquals(CropImageView.CropMode.SQUARE, result.cropMode);
        assertEquals(1, result.flags);
        assertEquals(crop, result.cropRect);
        // The saved file is located through resolvePath(true), and the last check requires that
        // path to equal the crop file path.
        Bitmap saved = BitmapFactory.decodeFile(result.resolvePath(true));
        assertEquals(saved.getWidth(), saved.getHeight(), 1);
        assertEquals(new File(result.getCropFilePath()).getPath(), result.resolvePath(true));
    }

    @Test
    public void anUnchangedCropClosesWithoutAResult() throws Exception {
        CropPhotoActivity activity = open();
        // Editing the activity's own photo sets its crop rectangle to the one the view already
        // shows, so the confirm counts as unchanged. getCropFilePath is read after timestamp is
        // set to 777, so the missing file is looked for at the path the photo now gives.
        photo = activity.photo;
        photo.cropRect = activity.cropImageView.getActualCropRect();
        photo.timestamp = 777;
        activity.findViewById(R.id.iv_done2).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(new File(photo.getCropFilePath()).exists());
        assertEquals(0, shadowOf(activity).getResultCode());
    }

    @Test
    public void aSavedCropIsShownAgain() throws Exception {
        // A FREE crop with flags 0 and a 100 by 80 rectangle inside the 200 by 100 image; the view
        // must report exactly this rectangle once loading has settled.
        photo.cropRect = new RectF(20, 10, 120, 90);
        photo.cropMode = CropImageView.CropMode.FREE;
        photo.flags = 0;
        CropPhotoActivity activity = open();
        assertEquals(photo.cropRect, activity.cropImageView.getActualCropRect());
    }
}
