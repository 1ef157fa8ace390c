// Stand-in for AppLovin SDK 9.x (interstitial): showAndRender shows the ad in the SDK's ad screen.
package com.applovin.adview;

import android.content.Context;

import com.applovin.impl.sdk.ad.g_2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

import app.ads.video.interstitial.InterstitialActivity;

public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, final Context context) {
        return new AppLovinInterstitialAdDialog() {
            private AppLovinAdDisplayListener displayListener;

            @Override
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
                displayListener = listener;
            }

            // The empty body means clicks are never reported, unlike the SDK.
            @Override
            public void setAdClickListener(AppLovinAdClickListener listener) {
            }

            @Override
            public void showAndRender(final AppLovinAd ad) {
                if (ad == null) return;
                InterstitialActivity.show(context, (g_2) ad, displayListener, null, null);
            }
        };
    }
}
