/*
 * Wraps a Unity Ads placement, identified by adunit.id, as an interstitial instance. Loading and
 * showing call the static UnityAds API directly. Listener callbacks reach every registered
 * instance, so each handler filters by placement id before forwarding to the base class load,
 * open, reward and close hooks. Readiness needs both the base class state and the SDK to report
 * the placement ready.
 */
package ads.unity.interstitial;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.InterInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

public class UnityInterstitial extends InterInstance implements IUnityAdsListener {
    public UnityInterstitial(Adunit adunit, AdInstanceListener adInstanceListener, AdunitGroup adunitGroup) {
        super(adunit, adInstanceListener, adunitGroup);
        // Registered at construction and again at each load, since cache() calls releaseAd first;
        // removed in releaseAd.
        UnityAds.addListener(this);
    }

    @Override
    public boolean cacheImpl() {
        UnityAds.addListener(this);
        // Returning true only means the request was issued; the outcome arrives later through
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
        // Drops events for other placements; a null id from the SDK would make equals throw here.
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
        // A skipped or errored finish still closes the ad but grants no reward.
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
