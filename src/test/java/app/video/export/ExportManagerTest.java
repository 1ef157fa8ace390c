/*
 * Runs ExportManager on a video and a music file whose tracks come from Robolectric's shadow
 * MediaExtractor, registered by path with fixed sample bytes. The outcome arrives through
 * ExportCallback.onResult and is stored in fields, and export polls for it while idling the main
 * looper. One test follows a full merge to the saved file; the others check that unreadable or
 * missing input still ends in a failure result.
 */
package app.video.export;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaFormat;
import android.os.Looper;

import com.brilano.storymaker.models.MyVideo;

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

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExportManagerTest {

    Application app;
    /**
     * Boxed so that null can mean no result yet; the polling loop stops as soon as onResult sets
     * it.
     */
    Boolean success;
    MyVideo result;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppGlobals.application = app;
    }

    @Test
    public void mergesTheMusicIntoTheVideoAndSavesIt() throws Exception {
        String video = new File(app.getCacheDir(), "story.mp4").getPath();
        String audio = new File(app.getCacheDir(), "music.aac").getPath();
        byte[] frames = {1, 1, 1, 1};
        byte[] sound = {2, 2};
        // Four video bytes and two audio bytes make the merged content easy to predict.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video), MediaFormat.createVideoFormat("video/avc", 320, 240), frames);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(audio), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), sound);

        export(audio, video);

        assertTrue(success);
        File saved = new File(result.getVideoFilePath());
        assertTrue(saved.getParent(), saved.getParent().endsWith("StoryMaker"));
        // The saved file holds the video samples followed by the audio samples: 1,1,1,1 then 2,2.
        assertArrayEquals(new byte[]{1, 1, 1, 1, 2, 2}, Files.readAllBytes(saved.toPath()));
        // The merge file was moved, not copied.
        assertFalse(new File(video + ".merge.mp4").exists());
    }

    @Test
    public void aVideoThatCantBeReadEndsInFailure() throws Exception {
        String audio = new File(app.getCacheDir(), "music2.aac").getPath();
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(audio), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), new byte[]{2});

        // Only the audio path is registered here, so the video cannot be read.
        export(audio, new File(app.getCacheDir(), "missing.mp4").getPath());

        assertFalse(success);
        assertNull(result);
    }

    @Test
    public void noMusicPathEndsInFailure() throws Exception {
        export("", new File(app.getCacheDir(), "story2.mp4").getPath());

        // A result must come even though nothing is exported.
        assertEquals(Boolean.FALSE, success);
        assertNull(result);
    }

    /**
     * Starts the export and blocks until onResult has been called or the wait runs out.
     */
    void export(String audio, String video) throws InterruptedException {
        new ExportManager(new ExportCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult(boolean ok, MyVideo video) {
                success = ok;
                result = video;
            }
        }).start(audio, new MyVideo(video, null));
        // Waits up to 500 rounds of 10 ms, about 5 seconds, and idles the main looper each round
        // so that callbacks posted to the main thread can run.
        for (int i = 0; i < 500 && success == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
