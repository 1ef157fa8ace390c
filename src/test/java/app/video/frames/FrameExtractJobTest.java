/*
 * Runs VideoLoader.loadVideoInfo on a video whose metadata, frames and audio track are all
 * supplied by Robolectric's shadow retriever and extractor, then inspects the StoryVideo it
 * delivers. The loader reports through a LoadListener, and the test polls while idling the main
 * looper until onLoaded stores the result. It checks the saved JPEG frames, the frame size, the
 * extracted audio file and the entry left in VideoLoader.videoCache.
 */
package app.video.frames;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.brilano.storymaker.models.StoryVideo;
import com.prirovik.videorecorder.bitmaprecorder.processor.delegate.VideoFrameFileInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import app.core.AppGlobals;
import app.story.VideoLoader;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FrameExtractJobTest {

    StoryVideo loaded;

    @Test
    public void cutsAVideoIntoJpegFramesAndItsSound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.application = app;
        File video = new File(app.getCacheDir(), "clip.mp4");
        // An empty file is created at the path; the shadows supply everything else, keyed by that
        // path.
        video.createNewFile();
        String path = video.getPath();
        DataSource source = DataSource.toDataSource(path);
        // Half a second at 10 frames a second, 64 x 32, with a sound track.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "500");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE, "10");
        for (int i = 0; i < 5; i++) {
            Bitmap frame = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
            // Each frame gets a different blue level, so no two frames are identical.
            frame.eraseColor(0xff000000 | (i * 0x30));
            ShadowMediaMetadataRetriever.addFrame(source, i * 100000L, frame);
        }
        MediaFormat audio = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
        // This duration is in microseconds: 500000 matches the 500 ms of video.
        audio.setLong(MediaFormat.KEY_DURATION, 500000);
        ShadowMediaExtractor.addTrack(source, audio, new byte[]{7, 7, 7});

        // 64 is passed as the second argument and equals the frames' width, so the expected size
        // stays 64 by 32.
        VideoLoader.loadVideoInfo(path, 64, new VideoLoader.LoadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoaded(StoryVideo video) {
                loaded = video;
            }
        });
        // Up to 500 rounds of 10 ms, stopping as soon as onLoaded has stored a video.
        for (int i = 0; i < 500 && loaded == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(loaded);
        assertEquals(5, loaded.mFrames.size());
        VideoFrameFileInfo second = loaded.mFrames.get(1);
        // The second frame sits at 100000 microseconds, and its file name repeats that time twice.
        assertEquals("100000.100000.jpg", new File(second.path).getName());
        assertTrue(new File(second.path).length() > 0);
        assertEquals(64, loaded.mFrameWidth);
        assertEquals(32, loaded.mFrameHeight);
        // The sound file holds exactly the three samples of the audio track.
        assertArrayEquals(new byte[]{7, 7, 7}, Files.readAllBytes(new File(loaded.mAudioPath).toPath()));
        // The loaded video is cached under its source path.
        assertTrue(VideoLoader.videoCache.containsKey(path));
    }
}
