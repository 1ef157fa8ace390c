/*
 * Shows AppLovin rewarded video through an incentivized interstitial tied to the ad unit's zone
 * id. The constructor creates that object once. Caching preloads it and keeps the received ad.
 * Readiness requires the SDK to report an ad ready as well as a stored ad. Showing passes reward,
 * display and click listeners whose events become the base class's rewarded, opened, closed and
 * clicked notifications. Rejected, declined or unvalidated rewards are only logged.
 */
package applovin.rewarded;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinSdk;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.RVInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import app.util.text.format.LogMessageBuilder;

import java.util.Map;

public class AppLovinRewardedInstance extends RVInstance {
    public AppLovinIncentivizedInterstitial incentivizedAd;
    public AppLovinAd ad;

    public AppLovinRewardedInstance(Adunit adunit, AdInstanceListener adInstanceListener, AdunitGroup group) {
        super(adunit, adInstanceListener, group);

        // Created once per instance with the ad unit id as zone id; cacheImpl and showImpl reuse
        // it.
        incentivizedAd = AppLovinIncentivizedInterstitial.create(adunit.id, AppLovinSdk.getInstance(AdManager.getInstance().getActivity()));
    }

    @Override
    public boolean cacheImpl() {
        incentivizedAd.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                // Stored before success is signalled so isReady can pass as soon as the framework
                // reacts.
                ad = appLovinAd;

                onAdLoadSucceed();
            }

            @Override
            public void failedToReceiveAd(int i) {
                // The SDK error code is appended to the message passed to the base failure hook.
                onAdLoadFailed("[ApppLovin] Interstitial ad failed to load. Error code : " + i);
            }
        });

        // True only means preload was requested; the result comes through the listener above.
        return true;
    }

    @Override
    public boolean isReady() {
        // All three must hold: the SDK says an ad is displayable, one was stored, and the base
        // class agrees.
        return incentivizedAd.isAdReadyToDisplay() && ad != null && super.isReady();
    }

    @Override
    public void releaseAd() {
        // Only the stored ad is cleared; the incentivized object is kept for the next preload.
        if (ad != null) {
            ad = null;
        }
    }

    @Override
    public boolean showImpl() {
        // Shows the stored ad in the activity AdManager holds now; the null argument leaves the
        // slot between the reward and display listeners empty.
        incentivizedAd.show(ad, AdManager.getInstance().getActivity(), new AppLovinAdRewardListener() {
            @Override
            public void userRewardVerified(AppLovinAd appLovinAd, Map<String, String> map) {
                // Only a verified reward raises onAdRewarded; the other outcomes below just log.
                onAdRewarded();
            }

            @Override
            public void userOverQuota(AppLovinAd appLovinAd, Map<String, String> map) {
                // Quota, rejection, validation and decline cases log the outcome with the ad's
                // zone id appended and notify the framework of nothing.
                LogTool.e("ZAD:", LogMessageBuilder.start("[Applovin] RV failed userOverQuota").append(appLovinAd.getZoneId()).toString());
            }

            @Override
            public void userRewardRejected(AppLovinAd appLovinAd, Map<String, String> map) {
                LogTool.e("ZAD:", LogMessageBuilder.start("[Applovin] RV failed userRewardRejected").append(appLovinAd.getZoneId()).toString());
            }

            @Override
            public void validationRequestFailed(AppLovinAd appLovinAd, int i) {
                LogTool.e("ZAD:", LogMessageBuilder.start("[Applovin] RV failed validationRequestFailed").append(appLovinAd.getZoneId()).toString());
            }

            @Override
            public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
                LogTool.e("ZAD:", LogMessageBuilder.start("[Applovin] RV failed userDeclinedToViewAd").append(appLovinAd.getZoneId()).toString());
            }
        }, null, new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                onAdOpened();
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                // Closing is reported whether or not a reward was verified.
                onAdClosed();
            }
        }, new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
                onAdClicked();
            }
        });

        // Returns before the ad is displayed; display, reward and click events arrive later
        // through the listeners.
        return true;
    }
}
