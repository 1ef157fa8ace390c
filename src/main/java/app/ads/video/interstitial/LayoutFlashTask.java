/*
 * Runs on the activity's UI handler: it makes the overlay layout visible and posts a nested task
 * to the same handler that sets it to GONE 2000 ms later.
 */
package app.ads.video.interstitial;

import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinSdkUtils;

/**
 * Shows the overlay layout and hides it again two seconds later.
 */
public class LayoutFlashTask implements Runnable {
    public final  InterstitialActivity activity;

    public LayoutFlashTask(InterstitialActivity interstitialActivity) {
        activity = interstitialActivity;
    }

    @Override
    public void run() {
        RelativeLayout layout = activity.overlayLayout;
        // With no overlay, nothing is shown or scheduled. The delayed hide reads
        // activity.overlayLayout again when it runs.
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
            AppLovinSdkUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.overlayLayout.setVisibility(View.GONE);
                }
            }, 2000, activity.uiHandler);
        }
    }
}
