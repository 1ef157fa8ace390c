// Stand-in for AppLovin SDK 9.x (banner view): loadNextAd fills on the main thread; a tap on the filled ad opens its click url.
package com.applovin.adview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.impl.adview.AdViewControllerImpl;
import com.applovin.impl.sdk.ad.g_2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import ad.ui.close.AdViewHandler;

public class AppLovinAdView extends FrameLayout {
    private final AppLovinAdSize size;
    private final String zoneId;
    private AppLovinAdLoadListener loadListener;

    public AppLovinAdView(AppLovinAdSize size, String zoneId, Context context) {
        super(context);
        this.size = size;
        this.zoneId = zoneId;
        controller.parentView = this;
        adViewController = controller;
        handler = new AdViewHandler(controller, AppLovinSdk.getInstance(context).core);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (controller.currentAd != null) handler.openUrl(getContext(), controller.currentAd.clickUrl);
            }
        });
    }

    /** The view's controller. */
    public AppLovinAdViewController adViewController;
    private final AdViewControllerImpl controller = new AdViewControllerImpl();
    private final AdViewHandler handler;

    public AppLovinAdViewController getAdViewController() {
        return adViewController;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    public void setAdViewEventListener(AppLovinAdViewEventListener listener) {
        controller.adViewEventListener = listener;
    }

    /**
     * The loaded ad is only kept as the controller's current ad and nothing is drawn in the view,
     * unlike the SDK's banner, which renders the ad it loads.
     */
    public void loadNextAd() {
        AppLovinAdService.load(zoneId, size, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                controller.currentAd = (g_2) ad;
                if (loadListener != null) loadListener.adReceived(ad);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                if (loadListener != null) loadListener.failedToReceiveAd(errorCode);
            }
        });
    }
}
