/*
 * Shows an AppLovin banner view as a framework V2 banner. Caching creates a fresh view for the ad
 * unit's zone id and starts a load. The view calls back into this object, and the load result is
 * forwarded to the base class's success or failure hooks. Show and hide events become opened and
 * closed notifications.
 */
package applovin.banner;

import android.view.View;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.BannerInstanceV2;
import com.velsavan.ad.model.po.Adunit;

public class AppLovinBannerInstance extends BannerInstanceV2 implements AppLovinAdLoadListener {
    public AppLovinAdView adView;

    public AppLovinBannerInstance(Adunit adunit, AdInstanceListener adInstanceListener) {
        super(adunit, adInstanceListener);
    }

    @Override
    public boolean cacheImpl() {
        // Each cache call replaces any earlier view, built against the activity AdManager
        // currently holds.
        adView = new AppLovinAdView(AppLovinAdSize.BANNER, adunit.id, AdManager.getInstance().getActivity());
        adView.setAdLoadListener(this);
        adView.loadNextAd();
        // Returns as soon as the request is started; the real outcome arrives later in adReceived
        // or failedToReceiveAd.
        return true;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        onAdLoadSucceed();
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        // The numeric SDK code is passed on as its decimal string.
        onAdLoadFailed(String.valueOf(errorCode));
    }

    @Override
    public void onAdHidden() {
        // Base handling runs first, then the framework is told the ad closed.
        super.onAdHidden();
        onAdClosed();
    }

    @Override
    public void onAdShown() {
        super.onAdShown();
        onAdOpened();
    }

    @Override
    public View getBanner() {
        return adView;
    }

    @Override
    public float getBannerHeight() {
        // Reads the view's laid-out height, so adView must exist (cacheImpl already run); before
        // layout a View reports 0.
        return adView.getHeight();
    }
}
