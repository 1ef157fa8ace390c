/*
 * A static entry point for the game side. init records the game activity, then on the UI thread
 * starts the ad manager and registers adapters wrapping the interstitial, rewarded video and
 * banner listeners. The shorter overload passes a null pushServerData. The guarded calls inherited
 * from WrapperBase work only after init has recorded the activity.
 */
package com.velsavan.wrapper;

import android.app.Activity;

import com.velsavan.ad.AdBannerListener;
import com.velsavan.ad.AdListener;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;

import app.ad.age.AdEnvironmentConfig;
import app.sdk.wrapper.BannerListenerAdapter;
import app.sdk.wrapper.InterstitialListenerAdapter;
import app.sdk.wrapper.RewardedVideoListenerAdapter;
import app.util.text.format.LogMessageBuilder;

public class UnityWrapper extends WrapperBase {

    public static final String logTag = LogMessageBuilder.newBuilderWith("ZAD:").append(UnityWrapper.class.getSimpleName()).toString();

    public static void init(Activity gameActivity, boolean testMode, final AdListener interstitialAdListener, final AdListener rewardedVideoAdListener, final AdBannerListener bannerAdListener) {
        init(gameActivity, testMode, null, interstitialAdListener, rewardedVideoAdListener, bannerAdListener);
    }

    public static void init(final Activity activity, final boolean testMode, final String pushServerData, final AdListener interstitialAdListener, final AdListener rewardedVideoAdListener, final AdBannerListener bannerAdListener) {
        LogTool.e(logTag, "UnityWrapper init AdManager");
        // The activity is set before the runnable is posted, so WrapperBase calls made right after
        // init pass their null check, and their runnables run after this one on the UI thread.
        setGameActivity(activity);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogTool.e(logTag, "UnityWrapper init AdManager on UIThread");
                // A failure here is only logged, and the three listener adapters below are still
                // registered.
                try {
                    AdManager.getInstance().init(activity, testMode, pushServerData, new AdEnvironmentConfig());
                } catch (Exception e) {
                    LogTool.e(logTag, "UnityWrapper init, AdManager init failed with error: " + e.getMessage());
                }

                AdManager.getInstance().addInterstitialListener(new InterstitialListenerAdapter(interstitialAdListener));
                AdManager.getInstance().addRewardedVideoListener(new RewardedVideoListenerAdapter(rewardedVideoAdListener));
                AdManager.getInstance().addBannerListener(new BannerListenerAdapter(bannerAdListener));
            }
        });
    }
}
