/*
 * Exposes a Unity Ads placement, keyed by adunit.id, as a rewarded-video instance. Requests go
 * through the static UnityAds API. Every registered listener hears every placement's callbacks, so
 * each handler drops events whose id differs before calling the base class hooks for loaded,
 * opened, rewarded and closed. isReady combines the base class state with the SDK's own readiness
 * for the placement.
 */
package ads.unity.rewarded;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.RVInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

public class UnityRewardedVideo extends RVInstance implements IUnityAdsListener {
    public UnityRewardedVideo(Adunit adunit, AdInstanceListener adInstanceListener,AdunitGroup adunitGroup) {
        super(adunit, adInstanceListener, adunitGroup);
        // Registered at construction and again at each load, since cache() calls releaseAd first;
        // removed in releaseAd.
        UnityAds.addListener(this);
    }

    @Override
    public boolean cacheImpl() {
        UnityAds.addListener(this);
        // True only means the load was requested; readiness or failure comes later via
        // onUnityAdsReady or onUnityAdsError.
        UnityAds.load(adunit.id);
        return true;
    }

    @Override
    public boolean isReady() {
        return super.isReady() && UnityAds.isReady(adunit.id);
    }

    @Override
    public boolean showImpl() {
        UnityAds.show(AdManager.getInstance().getActivity(), adunit.id);
        return true;
    }

    @Override
    public void releaseAd() {
        UnityAds.removeListener(this);
    }

    @Override
    public void onUnityAdsReady(String s) {
        // A null placement id from the SDK would throw here.
        if(!s.equals(adunit.id)) return;
        onAdLoadSucceed();
    }

    @Override
    public void onUnityAdsStart(String s) {
        if(!s.equals(adunit.id)) return;
        onAdOpened();
    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        if(!s.equals(adunit.id)) return;
        // Only a completed view earns the reward; a skipped one still closes without it.
        if(finishState == UnityAds.FinishState.COMPLETED){
            onAdRewarded();
        }
        onAdClosed();
    }

    /**
     * Errors carry no placement id: a show error fails the instance that is showing, any other
     * error the instance that is loading.
     */
    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        LogTool.e("ZAD:","Unity Ads error: " + unityAdsError + " message: " + s);
        if (unityAdsError == UnityAds.UnityAdsError.SHOW_ERROR) {
            if (isShowing) onAdOpenFailed();
        } else if (isLoading) {
            onAdLoadFailed("Unity Ads error: " + unityAdsError + " message: " + s);
        }
    }
}
