package app.ads.video.interstitial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoResumeTaskTest {

    @Test
    public void resumeRestartsTheVideoOnceAndFlashesTheOverlay() {
        InterstitialActivity activity = Robolectric.buildActivity(InterstitialActivity.class).setup().get();
        activity.videoView = new VideoView(activity);
        activity.overlayLayout = new RelativeLayout(activity);
        activity.overlayLayout.setVisibility(View.GONE);
        activity.lastVideoPositionMs = 4200;
        activity.progressTracker.pause();

        new VideoResumeTask(activity).run();
        new VideoResumeTask(activity).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        int duringFlash = activity.overlayLayout.getVisibility();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(ShadowVideoView.START, shadowOf(activity.videoView).getCurrentVideoState());
        assertEquals(true, activity.progressTracker.running);
        assertEquals(-1, activity.lastVideoPositionMs);
        assertEquals(View.VISIBLE, duringFlash);
        assertEquals(View.GONE, activity.overlayLayout.getVisibility());
    }

    @Test
    public void noResumeWhileTheAppIsPaused() {
        InterstitialActivity activity = Robolectric.buildActivity(InterstitialActivity.class).setup().get();
        activity.videoView = new VideoView(activity);
        activity.lastVideoPositionMs = 4200;
        activity.sdk.appLifecycle.paused = true;

        new VideoResumeTask(activity).run();

        assertEquals(4200, activity.lastVideoPositionMs);
    }
}
