/*
 * Wraps an SDK AdView as a version-one banner whose height is fixed at 42 and whose width follows
 * the registered banner view. The constructor builds and configures the view, and cacheImpl starts
 * a load on it, so construction must come first. The SDK listener writes the inherited isLoading,
 * isLoaded and loadedTime fields and forwards events to the instance listener. The is* getters
 * then read those fields back.
 */
package ads.admob.banner;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdError;
import com.velsavan.ad.model.bo.BannerInstanceV1;
import com.velsavan.ad.model.po.Adunit;

import app.ad.placement.BannerRegistry;
import ad.banner.BannerView;
import app.storage2.AppUtils;

import java.util.Calendar;
import java.util.List;

public class AdmobBannerV1  extends BannerInstanceV1 {

    public AdView adView;

    public AdmobBannerV1(final Adunit adunit, final AdInstanceListener listener) {
        super(adunit, listener);
        // The AdView is built on the activity held by AdManager, so that activity must exist when
        // this banner is constructed.
        adView = new AdView(AdManager.getInstance().getActivity());

        AdSize adSize;
        BannerView bannerView = BannerRegistry.instance.bannerView;
        // Full width applies only when a banner view is registered and reports full width; with no
        // registered view the banner falls back to 320 wide, still 42 high.
        if (bannerView != null ? bannerView.isFullWidth() : false) {
            adSize = new AdSize(AdSize.FULL_WIDTH, 42);
        }else {
            adSize = new AdSize(320, 42);
        }
        adView.setAdSize(adSize);
        adView.setAdUnitId(adunit.id);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The listener field is read once into a local, so the null check and the call use
                // the same value even if the field is cleared in between.
                AdInstanceListener listener = AdmobBannerV1.this.listener;
                if (listener != null) {
                    listener.onAdClosed(AdmobBannerV1.this);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load clears both flags, so isReady and isLoading report false until the
                // next cacheImpl.
                isLoading = isLoaded = false;
                AdInstanceListener listener = AdmobBannerV1.this.listener;
                if (listener != null) {
                    // The SDK's integer code is turned into a message and wrapped as a
                    // partner-callback error before it reaches the listener.
                    AdError error = AdError.zadCacheError(AdError.ERROR_CODE_PARTNER_CALLBACK, AppUtils.CollectionUtils.errorMessage(errorCode));
                    listener.onAdLoadFailed(AdmobBannerV1.this, error);
                }
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {
                AdInstanceListener listener = AdmobBannerV1.this.listener;
                if (listener != null) {
                    listener.onAdOpened(AdmobBannerV1.this);
                }
            }

            @Override
            public void onAdLoaded() {
                isLoading = false;
                isLoaded = true;
                // The success time is stored in epoch milliseconds on the inherited loadedTime
                // field, alongside the flags that isReady reads.
                loadedTime = Calendar.getInstance().getTimeInMillis();
                AdInstanceListener listener = AdmobBannerV1.this.listener;
                if (listener != null) {
                    listener.onAdLoadSucceed(AdmobBannerV1.this);
                }
            }

            @Override
            public void onAdClicked() {
                AdInstanceListener listener = AdmobBannerV1.this.listener;
                if (listener != null) {
                    listener.onAdClicked(AdmobBannerV1.this);
                }
            }

            @Override
            public void onAdImpression() {

            }
        });
    }

    @Override
    public boolean cacheImpl() {
        AdRequest.Builder builder= new AdRequest.Builder();

        // Every configured test device id is added to the request; an empty list adds none and
        // sends a normal request.
        List<String> testDeviceIds = AdConfigManager.getInstance().getTestDeviceList();
        for (String id : testDeviceIds) {
            builder.addTestDevice(id);
        }
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
        // True only means the request was issued; the result arrives later through the AdListener
        // set in the constructor.
        return true;
    }

    @Override
    public void releaseAd() {

    }

    @Override
    public View getBanner() {
        return adView;
    }

    @Override
    public boolean isLoading() {
        // Each state getter returns false while adView is null and otherwise returns the flag
        // maintained by the listener callbacks.
        if (adView != null) {
            return isLoading;
        } else {
            return false;
        }
    }

    @Override
    public boolean isReady() {
        if (adView != null) {
            return isLoaded;
        } else {
            return false;
        }
    }

    @Override
    public boolean isShowing() {
        if (adView != null) {
            return isShowing;
        } else {
            return false;
        }
    }

}
