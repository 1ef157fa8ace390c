package com.brilano.storymaker.views.story.trim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import com.brilano.storymaker.models.MyVideo;
import com.brilano.storymaker.widgets.dialog.LoadingDialog;
import com.brilano.video.medialib.ShadowSurfacelessCodec;

import java.io.File;
import java.time.Duration;

import app.trim.listener.TrimDoneListener;
import app.video.export.ExportManager;
import app.video.extract.ThumbnailLoader;
import app.video.extract.TrackExtractParams;
import core.maker.app.views.story.processor.video.AudioThread;
import core.maker.app.views.story.processor.video.VideoThread;

@RunWith(RobolectricTestRunner.class)
public class TrimActivityTest {

    /** A video of the given length that the extractor, the retriever and the player all know. */
    static String video(String name, int durationMs) throws Exception {
        return video(name, durationMs, 0);
    }

    /** As above, for a clip stored turned by the given degrees. */
    static String video(String name, int durationMs, int rotation) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        file.createNewFile();
        DataSource source = DataSource.toDataSource(file.getPath());
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 640, 360);
        format.setLong(MediaFormat.KEY_DURATION, durationMs * 1000L);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        format.setInteger(MediaFormat.KEY_ROTATION, rotation);
        ShadowMediaExtractor.addTrack(source, format, new byte[]{1, 2, 3});
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        for (int t = 0; t < durationMs; t += 500) {
            ShadowMediaMetadataRetriever.addFrame(source, t * 1000L, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        }
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        return file.getPath();
    }

    static TrimActivity open(String path) {
        ThumbnailLoader.instance = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrimActivity.class).putExtra("TrimActivity", path);
        TrimActivity activity = Robolectric.buildActivity(TrimActivity.class, intent).setup().get();
        // The system hands the view its surface.
        activity.playView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheStripAndPlaysTheChosenRange() throws Exception {
        TrimActivity activity = open(video("long.mp4", 30000));
        waitFor(() -> activity.progressRv.getAdapter() != null && activity.progressRv.getAdapter().getItemCount() > 0);

        // The window shows 16 s of the 30 s video; the strip covers all of it.
        assertEquals("Total: 00:16.0s", activity.totalDurationTv.getText().toString());
        ThumbnailLoader loader = ThumbnailLoader.getInstance();
        assertEquals(16000, loader.duration);
        assertTrue(loader.totalCount > loader.horizontalCount);
        assertTrue(activity.progressRv.getAdapter().getItemCount() > 0);

        MediaPlayer mediaPlayer = activity.player.texturePlayer.mediaPlayer;
        assertTrue(mediaPlayer.isPlaying());
        assertEquals(View.GONE, activity.playIv.getVisibility());

        // Dragging the handles to a quarter and three quarters of the window plays 4 s to 12 s.
        activity.musicTrimView.changeListener.onChanged(0.25f, 0.75f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4000, activity.player.savedPosition);
        assertEquals(12000, activity.player.seekThreshold);
        assertEquals(4000, mediaPlayer.getCurrentPosition());

        // The progress pump moves the track's thumb with the player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.playTrackView.getProgress() > 4000);

        // A tap on the video pauses it and shows the play button.
        activity.playView.performClick();
        assertFalse(mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, activity.playIv.getVisibility());
    }

    @Test
    public void keepingTheWholeVideoClosesWithoutAResult() throws Exception {
        TrimActivity activity = open(video("short.mp4", 10000));
        assertEquals("Total: 00:10.0s", activity.totalDurationTv.getText().toString());

        activity.findViewById(com.brilano.storymaker.R.id.confirm_iv).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void aCutEndsThroughTheFailurePathWithoutAnInputSurface() throws Exception {
        String path = video("clip.mp4", 6000, 90);
        DataSource source = DataSource.toDataSource(path);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_BITRATE, "2000000");
        TrimActivity activity = open(path);
        activity.musicTrimView.changeListener.onChanged(0.2f, 0.7f);

        // The encoder can't give an input surface (ShadowSurfacelessCodec), so the transcode
        // threads end in an error and the screen closes without a result, no thread left running.
        activity.findViewById(com.brilano.storymaker.R.id.confirm_iv).performClick();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());
        assertTrue(Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof VideoThread || t instanceof AudioThread));
        // The clip is stored turned by 90 degrees; the decoder turns it upright, so the encoder
        // was set up for the upright size.
        assertEquals(360, ShadowSurfacelessCodec.encoderFormat.getInteger(MediaFormat.KEY_WIDTH));
        assertEquals(640, ShadowSurfacelessCodec.encoderFormat.getInteger(MediaFormat.KEY_HEIGHT));
    }

    @Test
    public void aFailedExportClosesTheLoadingDialogAndKeepsTheScreen() throws Exception {
        String path = video("merge.mp4", 6000);
        TrimActivity activity = open(path);
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        TrackExtractParams exportParams = new TrackExtractParams(path, 1000, 4000);

        // The cut video is missing, so merging the music into it fails.
        String outputPath = new File(activity.getCacheDir(), "cut.mp4").getPath();
        new ExportManager(new TrimDoneListener(activity, outputPath, exportParams, loadingDialog))
                .start(exportParams.outputPath, new MyVideo(outputPath, null));
        waitFor(() -> !loadingDialog.isShowing());

        assertFalse(loadingDialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aMissingFileClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrimActivity.class).putExtra("TrimActivity", "/nowhere/clip.mp4");
        TrimActivity activity = Robolectric.buildActivity(TrimActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
        assertEquals("This video can not be used.", ShadowToast.getTextOfLatestToast());
    }
}
