/*
 * Checks the video preview screen: once its texture view has a surface, the player plays the file
 * named in the "PreviewActivity" extra and restarts when the clip completes. A path that doesn't
 * exist finishes the activity with a toast during create. The media shadow is told the file's 3000
 * ms duration by data source, and the test then reads that duration back from the player.
 */
package com.brilano.storymaker.views.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.core.AppGlobals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreviewVideoActivityTest {

    @Test
    public void playsTheFinishedVideoAndStartsOverAtTheEnd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.application = app;
        File video = new File(app.getCacheDir(), "story.mp4");
        // The file exists but is empty; only the shadow's media info gives it a duration.
        video.createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));

        Intent intent = new Intent(app, PreviewVideoActivity.class).putExtra("PreviewActivity", video.getPath());
        PreviewVideoActivity activity = Robolectric.buildActivity(PreviewVideoActivity.class, intent).setup().get();
        // The system hands the view its surface.
        activity.playView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        // Idling runs the work the surface callback posted, so the player is playing before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        MediaPlayer mediaPlayer = activity.player.texturePlayer.mediaPlayer;
        assertTrue(mediaPlayer.isPlaying());
        assertEquals(3000, mediaPlayer.getDuration());

        // This runs the player's completion callback as if the clip had ended; playing again after
        // the idle shows the preview loops.
        shadowOf(mediaPlayer).invokeCompletionListener();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mediaPlayer.isPlaying());
    }

    @Test
    public void aMissingFileClosesTheScreen() {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.application = app;
        Intent intent = new Intent(app, PreviewVideoActivity.class).putExtra("PreviewActivity", "/nowhere/story.mp4");
        // Only create() is run: the bad path is already handled there, so no later lifecycle step
        // is needed for the finish and the toast.
        PreviewVideoActivity activity = Robolectric.buildActivity(PreviewVideoActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
        assertEquals("This video can not be used.", ShadowToast.getTextOfLatestToast());
    }
}
