/*
 * Loads a strip of video thumbnails with ThumbnailLoader from frames served by Robolectric's
 * shadow MediaMetadataRetriever. The loader is configured through its fields, and then
 * loadFrames(0) starts loading in batches. After each batch the listener receives the whole frame
 * list so far, and the test polls while idling the main looper until all five frames are in.
 */
package app.video.extract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.AppGlobals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThumbnailLoaderTest {

    @Test
    public void loadsTheStripBatchByBatchToTheEndOfTheVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.application = app;
        String path = new File(app.getCacheDir(), "trip.mp4").getPath();
        DataSource source = DataSource.toDataSource(path);
        // A 500 ms duration at a 100 ms interval gives five frame times: 0, 100, 200, 300 and 400
        // ms.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "500");
        for (int i = 0; i < 5; i++) {
            // Frame times here are in microseconds, so i * 100000 matches the millisecond times
            // above.
            ShadowMediaMetadataRetriever.addFrame(source, i * 100000L, Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888));
        }
        ThumbnailLoader loader = new ThumbnailLoader();
        loader.videoPath = path;
        loader.frameInterval = 100;
        // A horizontalCount of 2 is the batch size seen in the listener's sizes 2 and 4, before
        // the last batch adds only one frame.
        loader.horizontalCount = 2;
        loader.scale = 0.5f;
        List<Integer> sizes = new ArrayList<>();
        loader.listener = frames -> sizes.add(frames.size());

        loader.loadFrames(0);
        // Stops early once a batch reports all five frames, or after about 3 seconds.
        for (int i = 0; i < 300 && !sizes.contains(5); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Two full batches, then a short one that ends the loading.
        assertEquals(Arrays.asList(2, 4, 5), sizes);
        assertEquals(2, loader.startIndex);
        // The fifth file name ends with the video name and its frame time of 400 ms, and the file
        // is not empty.
        assertTrue(loader.frames.get(4).endsWith("trip.mp4_400.jpg"));
        assertTrue(new File(loader.frames.get(4)).length() > 0);
    }
}
