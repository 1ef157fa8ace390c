/*
 * Resumes an interstitial's paused video. It returns early with a log if the postitial is shown,
 * the app is paused, or the saved position is not positive. Otherwise it starts the video view and
 * progress tracker, clears the saved position, and 250 ms later posts LayoutFlashTask to flash the
 * overlay.
 */
package app.ads.video.interstitial;

import com.applovin.sdk.AppLovinSdkUtils;

import app.util.text.format.LogMessageBuilder;

public class VideoResumeTask implements Runnable {
    public final  InterstitialActivity activity;

    public VideoResumeTask(InterstitialActivity interstitialActivity) {
        activity = interstitialActivity;
    }

    @Override
    public void run() {
        if (activity.postitialShown) {
            activity.controller.logWithThrowable("InterActivityV2", "Skip video resume - postitial shown", null);
        } else if (activity.sdk.appLifecycle.isPaused()) {
            activity.controller.logWithThrowable("InterActivityV2", "Skip video resume - app paused", null);
        } else {
            if (activity.lastVideoPositionMs <= 0) {
                activity.controller.log("InterActivityV2", "Invalid last video position");
                return;
            }
            activity.controller.log("InterActivityV2", LogMessageBuilder.newBuilderWith("Resuming video at position ")
                    .append(activity.lastVideoPositionMs)
                    .append("ms for MediaPlayer: ")
                    .append(activity.mediaPlayer)
                            .toString());
            activity.videoView.start();
            activity.progressTracker.resume();
            // Setting -1 marks the saved position as used, so a repeated run stops at the
            // non-positive check and does not restart playback.
            activity.lastVideoPositionMs = -1;
            AppLovinSdkUtils.runOnUiThreadDelayed(new LayoutFlashTask(activity), 250L, activity.uiHandler);
        }
    }
}
