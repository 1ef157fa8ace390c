/*
 * Runs the audio extraction behind AppUtils.CollectionUtils.extractAudio on files whose tracks
 * come from Robolectric's shadow MediaExtractor. The outcome arrives as a boolean callback stored
 * in success, and extract polls for it while idling the main looper. TrackExtractParams carries
 * the source path and which tracks to keep, and it holds an output path that is cleared when
 * extraction fails.
 */
package app.video.extract;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaFormat;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import app.core.AppGlobals;
import app.storage2.AppUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemuxTaskTest {

    /**
     * Boxed so that null means the callback has not run yet.
     */
    Boolean success;

    @Before
    public void setUp() {
        AppGlobals.application = RuntimeEnvironment.getApplication();
    }

    @Test
    public void extractsTheAudioTrackIntoItsOwnFile() throws Exception {
        String video = new File(AppGlobals.application.getCacheDir(), "clip.mp4").getPath();
        DataSource source = DataSource.toDataSource(video);
        ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat("video/avc", 320, 240), new byte[]{1, 1, 1});
        ShadowMediaExtractor.addTrack(source, MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), new byte[]{2, 2});
        // The constructor already fills in outputPath, before any extraction runs.
        TrackExtractParams params = new TrackExtractParams(video, 0, 0);
        params.keepAudio = true;

        extract(params);

        assertTrue(success);
        // Only the audio samples, 2 and 2, reach the output; the three video samples are left out.
        assertArrayEquals(new byte[]{2, 2}, Files.readAllBytes(new File(params.outputPath).toPath()));
    }

    @Test
    public void keepingNoTrackFailsAndLeavesNoFile() throws Exception {
        String video = new File(AppGlobals.application.getCacheDir(), "clip2.mp4").getPath();
        // This file has only a video track, so keeping audio leaves nothing to extract.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video), MediaFormat.createVideoFormat("video/avc", 320, 240), new byte[]{1});
        TrackExtractParams params = new TrackExtractParams(video, 0, 0);
        // The path is saved before the run because a failed run clears it from params.
        String output = params.outputPath;
        params.keepAudio = true;

        extract(params);

        assertFalse(success);
        assertNull(params.outputPath);
        assertFalse(new File(output).exists());
    }

    void extract(TrackExtractParams params) throws InterruptedException {
        AppUtils.CollectionUtils.extractAudio(params, ok -> success = ok);
        // Up to 500 rounds of 10 ms; idling the main looper each round lets the callback run if it
        // was posted there.
        for (int i = 0; i < 500 && success == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
