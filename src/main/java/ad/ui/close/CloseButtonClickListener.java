/*
 * Handles taps on an interstitial's close button. It may first pass the tap to the ad's web
 * content through a JavaScript call, then either shows a close warning or dismisses the activity.
 * The warning is shown only for an incentivized ad whose view progress is still below
 * currentAd.g(), with the click-close setting on and a warning holder present; every other case
 * dismisses.
 */
package ad.ui.close;

import android.view.View;

import com.applovin.impl.adview.AdViewControllerImpl;

import ad.sdk.impl.core.SdkSettings.AdSettingKey;
import app.ads.video.interstitial.InterstitialActivity;
import ad.sdk.impl.core.prompt.ActivityHolder;
import ad.sdk.impl.core.prompt.ShowCloseWarningRunnable;

public class CloseButtonClickListener implements View.OnClickListener {

    public final InterstitialActivity interstitialActivity;

    public CloseButtonClickListener(InterstitialActivity interstitialActivity) {
        this.interstitialActivity = interstitialActivity;
    }

    @Override
    public void onClick(final View v) {
        final InterstitialActivity interstitialActivity = this.interstitialActivity;

        // The JavaScript call is issued before the warning-or-dismiss decision, and it is skipped
        // when the controller has no web view.
        if (interstitialActivity.currentAd.n()) {
            AdWebView webView = ((AdViewControllerImpl) interstitialActivity.adView.getAdViewController()).getAdWebView();
            if (webView != null) {
                webView.loadUrl("javascript:al_onCloseButtonTapped();", (Runnable) null);
            }
        }

        // Incentivized ads closed too early show a warning prompt instead of dismissing
        if ((interstitialActivity.isIncentivizedAd() && interstitialActivity.getViewProgress() < interstitialActivity.currentAd.g()
                && interstitialActivity.sdk.getSetting(AdSettingKey.INCENTIVE_CLICK_CLOSE_ENABLED) && interstitialActivity.closeWarning != null)) {
            interstitialActivity.logger.log("InterActivity", "Prompting incentivized non-video ad close warning");
            ActivityHolder activityHolder = interstitialActivity.closeWarning;
            // The warning runnable is posted to the holder's own activity on its UI thread rather
            // than run inline here.
            activityHolder.activity.runOnUiThread(new ShowCloseWarningRunnable(activityHolder));
        } else {
            // The less-than check is strict: if getViewProgress() returns the same value as
            // currentAd.g(), the ad dismisses instead of warning.
            interstitialActivity.dismiss();
        }
    }

}
