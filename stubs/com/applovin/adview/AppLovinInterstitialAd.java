// Stand-in for AppLovin SDK 9.x (interstitial): showAndRender displays then hides the ad on the main thread.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            private final Handler handler = new Handler(Looper.getMainLooper());
            private AppLovinAdDisplayListener displayListener;

            @Override
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
                displayListener = listener;
            }

            @Override
            public void setAdClickListener(AppLovinAdClickListener listener) {
            }

            @Override
            public void showAndRender(final AppLovinAd ad) {
                if (ad == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (displayListener == null) return;
                        displayListener.adDisplayed(ad);
                        displayListener.adHidden(ad);
                    }
                });
            }
        };
    }
}
