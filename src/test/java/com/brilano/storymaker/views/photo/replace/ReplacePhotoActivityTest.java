/*
 * Checks that the replace screen, opened for a video slot, starts on its second page and returns
 * the clip picked there. The test creates an empty video file under the app's files dir and puts a
 * single video row for it into the album test's static media list. It then registers that test's
 * provider under the MediaStore authority before building the activity. Finally it taps the first
 * cell of page 1 and the OK layout, and reads the result code and path from the shadow activity.
 */
package com.brilano.storymaker.views.photo.replace;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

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
public class ReplacePhotoActivityTest {

    @Test
    public void aVideoSlotOpensOnTheVideosAndReturnsTheOnePicked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the plain Application from @Config, the static AppGlobals.application is filled
        // here before any activity is built.
        AppGlobals.application = app;
        File dir = new File(app.getFilesDir(), "Movies");
        dir.mkdirs();
        String video = new File(dir, "walk.mp4").getPath();
        new File(video).createNewFile();
        // The list is static on another test class, so rows left from earlier tests are cleared
        // before this test's single row goes in.
        PhotoAlbumActivityTest.media.clear();
        PhotoAlbumActivityTest.media.add(new Object[]{1, video, "walk.mp4", MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, 4000});
        Robolectric.setupContentProvider(PhotoAlbumActivityTest.MediaProvider.class, MediaStore.AUTHORITY);

        Intent intent = new Intent(app, ReplacePhotoActivity.class).putExtra("ReplacePhotoActivity", 2).putExtra("video", true);
        ReplacePhotoActivity activity = Robolectric.buildActivity(ReplacePhotoActivity.class, intent).setup().get();
        // Five idles let loading steps that post further work to the main thread settle before the
        // page index is read.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, activity.viewPager.getCurrentItem());

        RecyclerView videos = activity.pagerAdapter.fragments.get(1).recyclerView;
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.album_ok_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The returned "photo_path" must be the very path string given in the media row.
        assertEquals(video, shadowOf(activity).getResultIntent().getStringExtra("photo_path"));
    }
}
