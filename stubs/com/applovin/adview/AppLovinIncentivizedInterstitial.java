// Stand-in for AppLovin SDK 9.x (rewarded interstitial): preload fills an incentivized ad on the main thread; show shows it in the SDK's ad screen.
package com.applovin.adview;

import android.content.Context;

import com.applovin.impl.sdk.ad.g_2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdType;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import app.ads.video.interstitial.InterstitialActivity;

public class AppLovinIncentivizedInterstitial {
    private final String zoneId;
    private AppLovinAd preloaded;

    private AppLovinIncentivizedInterstitial(String zoneId) {
        this.zoneId = zoneId;
    }

    /**
     * The sdk argument is ignored here, unlike the SDK, which ties the ad to that instance.
     */
    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId);
    }

    public void preload(final AppLovinAdLoadListener listener) {
        AppLovinAdService.load(zoneId, AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                g_2 incentivized = new g_2(AppLovinAdType.INCENTIVIZED, false, 80);
                incentivized.zoneId = ad.getZoneId();
                preloaded = incentivized;
                if (listener != null) listener.adReceived(incentivized);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                if (listener != null) listener.failedToReceiveAd(errorCode);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return preloaded != null;
    }

    /**
     * The click listener is never called in this stub, unlike the SDK, which reports taps on the
     * ad.
     */
    public void show(final AppLovinAd ad, Context context, final AppLovinAdRewardListener rewardListener,
                     final AppLovinAdVideoPlaybackListener playbackListener, final AppLovinAdDisplayListener displayListener,
                     AppLovinAdClickListener clickListener) {
        if (ad == null || preloaded == null) return;
        preloaded = null;
        InterstitialActivity.show(context, (g_2) ad, displayListener, rewardListener, playbackListener);
    }
}
