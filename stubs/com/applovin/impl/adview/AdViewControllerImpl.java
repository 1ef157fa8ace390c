// Stand-in for AppLovin SDK 9.x AdViewControllerImpl: the ad view's web view.
package com.applovin.impl.adview;

import com.applovin.adview.AppLovinAdViewController;

import ad.ui.close.AdWebView;

public class AdViewControllerImpl implements AppLovinAdViewController {
    public AdWebView adWebView;

    public AdWebView getAdWebView() {
        return adWebView;
    }
}
