/*
 * Lifecycle callbacks that follow the web view activity opened for one URL. When that activity is
 * created, they load the URL into it and, if the controller has a current ad and an event
 * listener, post a shown notification on the UI thread. When it is destroyed, they post the
 * matching hidden notification and remove themselves from the lifecycle manager's callback list.
 * Activities of any other type are ignored, so this instance must already be registered with that
 * manager to receive the events.
 */
package ad.ui.close;

import android.app.Activity;
import android.os.Bundle;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinSdkUtils;
import com.applovin.sdk.AppLovinWebViewActivity;

import ad.sdk.impl.core.utils.ActivityLifecycleAdapter;
import ad.sdk.impl.core.utils.AdViewHiddenNotifier;
import ad.sdk.impl.core.utils.AdViewShownNotifier;

public class WebViewActivityCallbacks extends ActivityLifecycleAdapter {

    /**
     * The URL loaded into the web view activity as soon as it is created.
     */
    public final String url;
    /**
     * Supplies the event listener, current ad and parent view at each callback, plus the SDK whose
     * lifecycle manager holds this instance.
     */
    public final AdViewHandler controller;

    public WebViewActivityCallbacks(AdViewHandler controller, String url) {
        this.controller = controller;
        this.url = url;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Lifecycle callbacks arrive for every activity, so only AppLovinWebViewActivity instances
        // are acted on.
        if (activity instanceof AppLovinWebViewActivity) {
            AppLovinWebViewActivity webViewActivity = (AppLovinWebViewActivity) activity;
            webViewActivity.loadUrl(this.url, null);

            // These are read from the controller at callback time rather than at construction, so
            // they reflect whichever ad is current when the activity opens.
            AppLovinAdViewEventListener adViewEventListener = controller.adViewController.getAdViewEventListener();
            com.applovin.impl.sdk.ad.g_2 currentAd = controller.adViewController.getCurrentAd();
            AppLovinAdView parentView = controller.adViewController.getParentView();

            // Only the ad and the listener must be non-null; parentView is passed on even when it
            // is null.
            if (currentAd != null && adViewEventListener != null) {
                AppLovinSdkUtils.runOnUiThread(new AdViewShownNotifier(adViewEventListener, currentAd, parentView));
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The same type check keeps other activities' destruction from sending a hidden
        // notification or unregistering this instance.
        if (activity instanceof AppLovinWebViewActivity) {
            AppLovinAdViewEventListener adViewEventListener = controller.adViewController.getAdViewEventListener();
            com.applovin.impl.sdk.ad.g_2 currentAd = controller.adViewController.getCurrentAd();
            AppLovinAdView parentView = controller.adViewController.getParentView();
            if (currentAd != null && adViewEventListener != null) {
                // The hidden notification is posted before the instance unregisters itself.
                AppLovinSdkUtils.runOnUiThread(new AdViewHiddenNotifier(adViewEventListener, currentAd, parentView));
            }

            // Stop receiving lifecycle callbacks once the web view activity is gone
            controller.sdk.lifecycleManager.callbacks.remove(this);
        }
    }
}
