/*
 * Loads and shows a full-screen SDK interstitial for one ad unit. cacheImpl creates a fresh
 * InterstitialAd, wires its listener to the base-class lifecycle hooks and issues the request.
 * showImpl then displays it, and releaseAd drops the reference. showImpl dereferences the field,
 * so it relies on cacheImpl having run and releaseAd not having run since.
 */
package ads.admob.interstitial;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.InterInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import app.storage2.AppUtils;

import java.util.List;

public class AdmobInterstitial extends InterInstance {

    public InterstitialAd interstitialAd;

    public AdmobInterstitial(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        super(adunit, listener, adunitGroup);
    }

    @Override
    public boolean cacheImpl() {
        // A new ad object replaces any earlier one on every cache call, so each load starts from
        // its own listener and request.
        interstitialAd = new InterstitialAd(AdManager.getInstance().getActivity());
        interstitialAd.setAdUnitId(adunit.id);
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                onAdLoadSucceed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The numeric error code is converted into a message before the base class is told
                // the load failed.
                String msg = AppUtils.CollectionUtils.errorMessage(errorCode);
                onAdLoadFailed(msg);
            }

            @Override
            public void onAdOpened() {
                AdmobInterstitial.this.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                AdmobInterstitial.this.onAdClosed();
            }

            @Override
            public void onAdClicked() {
                AdmobInterstitial.this.onAdClicked();
            }

            @Override
            public void onAdImpression() {

            }
        });
        AdRequest.Builder builder= new AdRequest.Builder();

        List<String> testDeviceIds = AdConfigManager.getInstance().getTestDeviceList();
        for (String id : testDeviceIds) {
            builder.addTestDevice(id);
        }
        AdRequest adRequest = builder.build();
        // True means the request was issued; success or failure arrives later through the listener
        // above.
        interstitialAd.loadAd(adRequest);
        return true;
    }

    @Override
    public boolean showImpl() {
        interstitialAd.show();
        // True signals that show was requested; open, close and click then arrive through the
        // listener set in cacheImpl.
        return true;
    }

    @Override
    public void releaseAd() {
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

}
