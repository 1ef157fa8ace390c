/*
 * Robolectric test of the single-photo picker. It reuses PhotoAlbumActivityTest's provider and
 * media list, seeding one image in a Camera folder. It then picks that image and confirms,
 * expecting the path back as a single string extra with the activity finishing.
 */
package com.brilano.storymaker.views.photo.photo_only;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.provider.MediaStore;

import com.brilano.storymaker.R;
import com.brilano.storymaker.views.photo.album.PhotoAlbumActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import app.core.AppGlobals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoOnlyActivityTest {

    @Test
    public void returnsTheOnePhotoPicked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.application = app;
        File dir = new File(app.getFilesDir(), "Camera");
        dir.mkdirs();
        String photo = new File(dir, "sky.jpg").getPath();
        new File(photo).createNewFile();
        // The media list is static and shared with PhotoAlbumActivityTest, so it is cleared before
        // this test's one row is added.
        PhotoAlbumActivityTest.media.clear();
        PhotoAlbumActivityTest.media.add(new Object[]{1, photo, "sky.jpg", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, 0});
        Robolectric.setupContentProvider(PhotoAlbumActivityTest.MediaProvider.class, MediaStore.AUTHORITY);

        // Built with no extras; unlike the multi picker, no maximum count is passed.
        PhotoOnlyActivity activity = Robolectric.buildActivity(PhotoOnlyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("All", activity.mAlbumNameView.getText().toString());

        // Position 0 is the only photo. After confirming, photo_path holds a single String rather
        // than the list the multi picker returns.
        activity.photoRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.album_ok_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(photo, shadowOf(activity).getResultIntent().getStringExtra("photo_path"));
        assertTrue(activity.isFinishing());
    }
}
