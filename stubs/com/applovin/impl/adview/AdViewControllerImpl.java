// Stand-in for AppLovin SDK 9.x AdViewControllerImpl: the ad view's web view, its current ad, parent view and event listener.
package com.applovin.impl.adview;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewController;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.impl.sdk.ad.g_2;

import ad.ui.close.AdWebView;

public class AdViewControllerImpl implements AppLovinAdViewController {
    public AdWebView adWebView;
    public AppLovinAdView parentView;
    public g_2 currentAd;
    public AppLovinAdViewEventListener adViewEventListener;

    public AdWebView getAdWebView() {
        return adWebView;
    }

    public AppLovinAdViewEventListener getAdViewEventListener() {
        return adViewEventListener;
    }

    public g_2 getCurrentAd() {
        return currentAd;
    }

    public AppLovinAdView getParentView() {
        return parentView;
    }
}
