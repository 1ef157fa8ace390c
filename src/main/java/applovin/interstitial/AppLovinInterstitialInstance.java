/*
 * Loads an AppLovin interstitial by zone id and shows it through one dialog kept for the
 * instance's lifetime. The constructor builds the dialog and routes its display and click events
 * into the base class hooks. Caching asks the SDK ad service for the next ad and keeps the result
 * in ad. Readiness depends on that stored ad. Showing renders it in the dialog, and releasing
 * drops it while the dialog stays.
 */
package applovin.interstitial;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.InterInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

public class AppLovinInterstitialInstance extends InterInstance {
    public AppLovinAd ad;
    public AppLovinInterstitialAdDialog dialog;

    public AppLovinInterstitialInstance(Adunit adunit, AdInstanceListener adInstanceListener, AdunitGroup group) {
        super(adunit, adInstanceListener, group);

        // The dialog is bound to the activity AdManager holds at construction time, not at show
        // time.
        dialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(AdManager.getInstance().getActivity()), AdManager.getInstance().getActivity());
        dialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                onAdOpened();
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                onAdClosed();
            }
        });
        dialog.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
                onAdClicked();
            }
        });
    }

    @Override
    public boolean cacheImpl() {
        // The ad unit id serves as the AppLovin zone id.
        AppLovinSdk.getInstance(AdManager.getInstance().getActivity()).getAdService().loadNextAdForZoneId(adunit.id, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                // The ad is stored before success is signalled so that isReady already sees it.
                ad = appLovinAd;
                onAdLoadSucceed();
            }

            @Override
            public void failedToReceiveAd(int i) {
                onAdLoadFailed("[ApppLovin] Interstitial ad failed to load. Error code : " + i);
            }
        });

        // True only means the request was issued; the load finishes asynchronously.
        return true;
    }

    @Override
    public boolean isReady() {
        // Both a loaded ad and the base class's own readiness are required.
        return ad != null && super.isReady();
    }

    @Override
    public void releaseAd() {
        // Only the loaded ad is dropped; the dialog and its listeners stay for the next cache and
        // show.
        if (ad != null) {
            ad = null;
        }
    }

    @Override
    public boolean showImpl() {
        // Relies on cacheImpl having stored an ad; isReady is what confirms that.
        dialog.showAndRender(ad);
        return true;
    }
}
