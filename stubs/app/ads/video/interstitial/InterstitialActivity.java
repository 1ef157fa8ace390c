// Stand-in for AppLovin SDK 9.x InterstitialActivity (renamed): the full-screen ad with its video, overlay, close and skip.
package app.ads.video.interstitial;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.impl.sdk.ad.g_2;
import com.applovin.sdk.AppLovinAdType;

import ad.sdk.impl.core.prompt.ActivityHolder;
import app.core.Logger;
import app.core.SdkCore;

public class InterstitialActivity extends Activity {
    public SdkCore sdk = new SdkCore();
    public Logger logger = sdk.logger;
    public Logger controller = sdk.logger;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public RelativeLayout overlayLayout;
    public VideoView videoView;
    public MediaPlayer mediaPlayer;
    public AppLovinAdView adView;
    public g_2 currentAd;
    public ActivityHolder closeWarning;
    public final ProgressTracker progressTracker = new ProgressTracker();
    public long clockOffsetMs = -1L;
    public long clockResetTimeMs;
    public int lastVideoPositionMs = -1;
    public boolean postitialShown;
    public boolean rewardReportPaused;

    /** Reports reward progress while running. */
    public static class ProgressTracker {
        public boolean running = true;

        public void resume() {
            running = true;
        }

        public void pause() {
            running = false;
        }
    }

    public boolean isIncentivizedAd() {
        return AppLovinAdType.INCENTIVIZED.equals(currentAd.getType());
    }

    /** Percent of the video seen. */
    public int getViewProgress() {
        int duration = videoView.getDuration();
        return duration > 0 ? (int) (100L * videoView.getCurrentPosition() / duration) : 0;
    }

    public boolean isFullyWatched() {
        return getViewProgress() >= 95;
    }

    public void pauseVideo() {
        lastVideoPositionMs = videoView.getCurrentPosition();
        videoView.pause();
        progressTracker.pause();
    }

    public void pauseReportRewardTask() {
        rewardReportPaused = true;
    }

    public void skipVideo() {
        videoView.stopPlayback();
        postitialShown = true;
    }

    public void dismiss() {
        finish();
    }
}
