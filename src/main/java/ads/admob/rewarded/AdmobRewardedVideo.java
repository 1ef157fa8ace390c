/*
 * Loads and shows an SDK rewarded ad for one ad unit. cacheImpl creates a new RewardedAd and loads
 * it with loadCallback, and showImpl shows it with rewardedCallback. Both callback objects are
 * created once per instance, reused across loads, and forward to the base-class hooks. showImpl
 * dereferences the field, so cacheImpl must run first, with no releaseAd in between.
 */
package ads.admob.rewarded;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.RVInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import app.storage2.AppUtils;

import java.util.List;

public class AdmobRewardedVideo extends RVInstance {

    public RewardedAd rewardedAd;

    public AdmobRewardedVideo(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        super(adunit, listener, adunitGroup);
    }

    @Override
    public boolean cacheImpl() {
        // A fresh ad object per load, bound to the ad unit id and the AdManager activity.
        rewardedAd = new RewardedAd(AdManager.getInstance().getActivity(), adunit.id);

        AdRequest.Builder builder= new AdRequest.Builder();

        List<String> testDeviceIds = AdConfigManager.getInstance().getTestDeviceList();
        // Configured test device ids are copied into the request; an empty list adds none.
        for (String id : testDeviceIds) {
            builder.addTestDevice(id);
        }
        AdRequest adRequest = builder.build();
        rewardedAd.loadAd(adRequest, loadCallback);
        return true;
    }

    @Override
    public void releaseAd() {
        if (rewardedAd != null) {
            rewardedAd = null;
        }
    }

    @Override
    public boolean showImpl() {
        rewardedAd.show(AdManager.getInstance().getActivity(), rewardedCallback);
        return true;
    }

    // Load callback.
    public RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onRewardedAdLoaded() {
            onAdLoadSucceed();
        }

        @Override
        public void onRewardedAdFailedToLoad(int errorCode) {
            String msg = AppUtils.CollectionUtils.errorMessage(errorCode);
            // The SDK error code becomes a message before the base class records the failure.
            onAdLoadFailed(msg);
        }
    };

    // Show callback.
    public RewardedAdCallback rewardedCallback = new RewardedAdCallback() {
        @Override
        public void onRewardedAdOpened() {
            onAdOpened();
        }

        @Override
        public void onRewardedAdClosed() {
            onAdClosed();
        }

        @Override
        public void onUserEarnedReward(RewardItem item) {
            // The amount and type in the reward item are not passed on; only the fact that a
            // reward was earned is reported.
            onAdRewarded();
        }

        @Override
        public void onRewardedAdFailedToShow(int code) {
            // The failure code is dropped and reported as a plain open failure.
            onAdOpenFailed();
        }
    };
}
