// Stand-in for AppLovin SDK 9.x (banner view): loadNextAd fills on the main thread.
package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdSize;

public class AppLovinAdView extends FrameLayout {
    private final AppLovinAdSize size;
    private final String zoneId;
    private AppLovinAdLoadListener loadListener;

    public AppLovinAdView(AppLovinAdSize size, String zoneId, Context context) {
        super(context);
        this.size = size;
        this.zoneId = zoneId;
    }

    /** The view's controller. */
    public AppLovinAdViewController adViewController;

    public AppLovinAdViewController getAdViewController() {
        return adViewController;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    public void loadNextAd() {
        AppLovinAdService.load(zoneId, size, loadListener);
    }
}
