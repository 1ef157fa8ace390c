/*
 * Handles taps on an interstitial video's skip button. For an incentivized ad that is not fully
 * watched, with the skip setting on and a warning holder present, it pauses playback and the
 * reward reporting task, then shows a skip warning on the holder's activity UI thread; otherwise
 * it skips the video.
 */
package ad.ui.close;

import android.view.View;

import com.applovin.sdk.AppLovinAdType;

import ad.sdk.impl.core.SdkSettings.AdSettingKey;
import app.ads.video.interstitial.InterstitialActivity;
import ad.sdk.impl.core.prompt.ActivityHolder;
import ad.sdk.impl.core.prompt.ShowSkipWarningRunnable;

public class SkipButtonClickListener implements View.OnClickListener {

    public final InterstitialActivity interstitialActivity;

    public SkipButtonClickListener(final InterstitialActivity interstitialActivity) {
        this.interstitialActivity = interstitialActivity;
    }

    @Override
    public void onClick(final View v) {
        final InterstitialActivity interstitialActivity = this.interstitialActivity;

        // Unlike the close listener, this compares the ad type directly instead of calling
        // isIncentivizedAd(), and it tests full watching instead of a progress threshold.
        if (((AppLovinAdType.INCENTIVIZED.equals(interstitialActivity.currentAd.getType()) && !interstitialActivity.isFullyWatched()
                && interstitialActivity.sdk.getSetting(AdSettingKey.INCENTIVE_SKIP_ENABLED) && interstitialActivity.closeWarning != null))) {
            // Both are paused before the prompt, so neither the video nor reward reporting
            // advances while the warning is up.
            interstitialActivity.pauseVideo();
            interstitialActivity.pauseReportRewardTask();

            interstitialActivity.logger.log("InterActivity", "Prompting incentivized ad close warning");
            ActivityHolder activityHolder = interstitialActivity.closeWarning;
            activityHolder.activity.runOnUiThread(new ShowSkipWarningRunnable(activityHolder));
        } else {
            // If any condition fails, including a missing warning holder, the video is skipped at
            // once.
            interstitialActivity.skipVideo();
        }
    }

}
