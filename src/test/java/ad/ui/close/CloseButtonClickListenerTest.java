/*
 * Checks how the close and skip listeners act on an interstitial activity, comparing a rewarded ad
 * with a regular one. A helper builds each activity and sets by hand the fields the listeners
 * read: ad, video view, ad view with its controller and web view, the close warning holder, and
 * two settings flags. Each listener is clicked with a null view, and the main looper is drained so
 * that posted work runs before the checks.
 */
package ad.ui.close;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.VideoView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.impl.adview.AdViewControllerImpl;
import com.applovin.impl.sdk.ad.g_2;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdType;

import ad.sdk.impl.core.SdkSettings;
import ad.sdk.impl.core.prompt.ActivityHolder;
import app.ads.video.interstitial.InterstitialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloseButtonClickListenerTest {

    /**
     * Sets up a fully wired interstitial activity for the given ad type. The web view is attached
     * through a new controller, because the rewarded close path reports the tap into that page.
     */
    private static InterstitialActivity show(AppLovinAdType type) {
        InterstitialActivity activity = Robolectric.buildActivity(InterstitialActivity.class).setup().get();
        activity.currentAd = new g_2(type, true, 80);
        activity.videoView = new VideoView(activity);
        activity.adView = new AppLovinAdView(AppLovinAdSize.INTERSTITIAL, "zone", activity);
        AdViewControllerImpl controller = new AdViewControllerImpl();
        controller.adWebView = new AdWebView(activity);
        activity.adView.adViewController = controller;
        activity.closeWarning = new ActivityHolder(activity);
        // Both incentive flags are on, so only the ad type decides whether a warning or a
        // dismissal follows.
        activity.sdk.settings.put(SdkSettings.AdSettingKey.INCENTIVE_CLICK_CLOSE_ENABLED, true);
        activity.sdk.settings.put(SdkSettings.AdSettingKey.INCENTIVE_SKIP_ENABLED, true);
        return activity;
    }

    @Test
    public void closeTapWarnsOnAnUnfinishedIncentivizedAdAndDismissesOtherwise() {
        InterstitialActivity rewarded = show(AppLovinAdType.INCENTIVIZED);
        InterstitialActivity regular = show(AppLovinAdType.REGULAR);

        new CloseButtonClickListener(rewarded).onClick(null);
        new CloseButtonClickListener(regular).onClick(null);
        // Runs the work the listeners posted, such as showing the dialog or finishing, before the
        // state is read.
        shadowOf(Looper.getMainLooper()).idle();

        AdWebView page = ((AdViewControllerImpl) rewarded.adView.getAdViewController()).getAdWebView();
        // A close tap on the rewarded ad must load a script call whose URL holds
        // al_onCloseButtonTapped into the ad page.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("al_onCloseButtonTapped"));
        assertNotNull(rewarded.closeWarning.dialog);
        assertTrue(rewarded.closeWarning.dialog.isShowing());
        // The rewarded activity stays open behind its warning dialog, while the regular one
        // finishes and never creates a dialog.
        assertFalse(rewarded.isFinishing());
        assertTrue(regular.isFinishing());
        assertNull(regular.closeWarning.dialog);
    }

    @Test
    public void skipTapPausesAndWarnsOnAnIncentivizedVideoAndSkipsARegularOne() {
        InterstitialActivity rewarded = show(AppLovinAdType.INCENTIVIZED);
        InterstitialActivity regular = show(AppLovinAdType.REGULAR);

        new SkipButtonClickListener(rewarded).onClick(null);
        new SkipButtonClickListener(regular).onClick(null);
        shadowOf(Looper.getMainLooper()).idle();

        // A skip on the rewarded video pauses reward reporting and stops the progress tracker
        // while its warning is shown.
        assertTrue(rewarded.rewardReportPaused);
        assertFalse(rewarded.progressTracker.running);
        assertTrue(rewarded.closeWarning.dialog.isShowing());
        // A skip on a regular ad goes straight to the postitial, with no warning dialog.
        assertTrue(regular.postitialShown);
        assertNull(regular.closeWarning.dialog);
    }
}
