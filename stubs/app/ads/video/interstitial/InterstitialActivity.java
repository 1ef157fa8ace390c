// Stand-in for AppLovin SDK 9.x InterstitialActivity (renamed): the full-screen ad with its video, overlay, close and skip.
// The SDK's show starts it with the ad: its video (a finished one is fully watched and rewards an incentivized ad), the ad's page,
// the close and skip buttons (the tree's click listeners), the playback clock and the video's resume after a pause
// (the tree's tasks). Its hidden event goes through MAX's hidden callback (the tree's AdHiddenListener): reported on
// dismiss, or by the hidden timeout when the screen goes without one.
package app.ads.video.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.impl.adview.AdViewControllerImpl;
import com.applovin.impl.sdk.ad.g_2;
import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdType;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.HashMap;

import ad.sdk.impl.core.prompt.ActivityHolder;
import ad.ui.close.AdWebView;
import ad.ui.close.CloseButtonClickListener;
import ad.ui.close.SkipButtonClickListener;
import app.core.Logger;
import app.core.SdkCore;
import app.mediation.AdHiddenCallbackListener;
import app.mediation.AdHiddenListener;
import app.mediation.AdHiddenNotifier;
import app.mediation.AdHiddenTimeoutTask;
import app.mediation.hidden.HiddenAd;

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

    /** How long the hidden callback waits for a screen that went without a dismiss. */
    static final long HIDDEN_TIMEOUT_MS = 1000;
    /** The ad the SDK shows next, with its listeners. */
    private static g_2 nextAd;
    private static AppLovinAdDisplayListener nextDisplayListener;
    private static AppLovinAdRewardListener nextRewardListener;
    private static AppLovinAdVideoPlaybackListener nextPlaybackListener;

    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdRewardListener rewardListener;
    private AppLovinAdVideoPlaybackListener playbackListener;
    private AdHiddenListener hiddenListener;
    public Button closeButton;
    private boolean videoCompleted;
    private boolean hiddenReported;
    private boolean paused;

    /** The SDK's show: hands the screen its ad and starts it. */
    public static void show(Context context, g_2 ad, AppLovinAdDisplayListener displayListener,
                            AppLovinAdRewardListener rewardListener, AppLovinAdVideoPlaybackListener playbackListener) {
        nextAd = ad;
        nextDisplayListener = displayListener;
        nextRewardListener = rewardListener;
        nextPlaybackListener = playbackListener;
        context.startActivity(new Intent(context, InterstitialActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (nextAd == null) return;
        currentAd = nextAd;
        displayListener = nextDisplayListener;
        rewardListener = nextRewardListener;
        playbackListener = nextPlaybackListener;
        nextAd = null;
        nextDisplayListener = null;
        nextRewardListener = null;
        nextPlaybackListener = null;
        hiddenListener = new AdHiddenListener(sdk, new AdHiddenCallbackListener() {
            @Override
            public void onAdHidden(MaxAd ad) {
                if (displayListener != null) displayListener.adHidden(currentAd);
            }
        });

        FrameLayout root = new FrameLayout(this);
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        adView = new AppLovinAdView(AppLovinAdSize.INTERSTITIAL, currentAd.getZoneId(), this);
        AdViewControllerImpl page = (AdViewControllerImpl) adView.getAdViewController();
        page.currentAd = currentAd;
        page.adWebView = new AdWebView(this);
        adView.addView(page.adWebView);
        root.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        overlayLayout = new RelativeLayout(this);
        Button skip = new Button(this);
        skip.setText("Skip");
        skip.setOnClickListener(new SkipButtonClickListener(this));
        overlayLayout.addView(skip);
        root.addView(overlayLayout);
        closeButton = new Button(this);
        closeButton.setText("Close");
        closeButton.setOnClickListener(new CloseButtonClickListener(this));
        root.addView(closeButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.END));
        setContentView(root);
        closeWarning = new ActivityHolder(this);

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                videoCompleted = true;
                // Completion always reports 100 percent and fully watched, and skipVideo and
                // dismiss report no playback end at all; AppLovin reports the playback end however
                // the video stops, with the percent actually viewed.
                if (playbackListener != null) playbackListener.videoPlaybackEnded(currentAd, 100, true);
                // Reward is verified the moment the video completes, with an empty map and no
                // check of how much was watched; AppLovin instead tells userRewardVerified only
                // after its server validates the reward, passing the server's response such as
                // currency and amount.
                if (isIncentivizedAd() && rewardListener != null) rewardListener.userRewardVerified(currentAd, new HashMap<String, String>());
            }
        });
        if (displayListener != null) displayListener.adDisplayed(currentAd);
        if (playbackListener != null) playbackListener.videoPlaybackBegan(currentAd);
        videoView.start();
        new PlaybackClockReset(this).run();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (currentAd != null && videoView != null && !isFinishing() && !videoCompleted) {
            pauseVideo();
            paused = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            paused = false;
            uiHandler.post(new VideoResumeTask(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hiddenListener != null && !hiddenReported) {
            uiHandler.postDelayed(new AdHiddenTimeoutTask(hiddenListener.timeoutManager, new HiddenAd(currentAd.getZoneId())), HIDDEN_TIMEOUT_MS);
        }
    }

    public boolean isIncentivizedAd() {
        return AppLovinAdType.INCENTIVIZED.equals(currentAd.getType());
    }

    /** Percent of the video seen. */
    public int getViewProgress() {
        if (videoCompleted) return 100;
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
        if (hiddenListener != null && !hiddenReported) {
            hiddenReported = true;
            uiHandler.post(new AdHiddenNotifier(hiddenListener, new HiddenAd(currentAd.getZoneId())));
        }
        finish();
    }
}
