/*
 * Checks that VideoResumeTask leaves the saved video position alone while the SDK's lifecycle
 * reports the app paused: lastVideoPositionMs must still be 4200 after run.
 */
package app.ads.video.interstitial;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoResumeTaskTest {

    @Test
    public void noResumeWhileTheAppIsPaused() {
        InterstitialActivity activity = Robolectric.buildActivity(InterstitialActivity.class).setup().get();
        activity.videoView = new VideoView(activity);
        activity.lastVideoPositionMs = 4200;
        // Set before run so the task meets the paused case with a view and a saved position
        // already in place.
        activity.sdk.appLifecycle.paused = true;

        new VideoResumeTask(activity).run();

        assertEquals(4200, activity.lastVideoPositionMs);
    }
}
