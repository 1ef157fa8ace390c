/*
 * Wraps an SDK AdView as a version-two banner whose height comes from the banner registry's
 * standard height. Unlike version one, load success and failure go to the base class's
 * onAdLoadSucceed and onAdLoadFailed helpers, and the other SDK events are ignored. cacheImpl
 * builds a request tagged with the configured test devices. It adds one more test device id when
 * the build properties look like an emulator.
 */
package ads.admob.banner;

import android.os.Build;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.BannerInstanceV2;
import com.velsavan.ad.model.po.Adunit;

import app.ad.placement.BannerRegistry;
import ad.banner.BannerView;
import app.storage2.AppUtils;

import java.util.List;

public class AdmobBannerV2 extends BannerInstanceV2 {

	public AdView adView;

	public AdmobBannerV2(Adunit adunit, AdInstanceListener listener) {
		super(adunit, listener);
		adView = new AdView(AdManager.getInstance().getActivity());
		AdSize adSize;
		BannerView bannerView = BannerRegistry.instance.bannerView;
		// Width is full only when a registered banner view reports full width, otherwise 320; the
		// registry's standard height is used in both cases.
		if (bannerView != null ? bannerView.isFullWidth() : false) {
			adSize = new AdSize(AdSize.FULL_WIDTH, BannerRegistry.instance.getBannerStandardHeight());
		}else {
			adSize = new AdSize(320, BannerRegistry.instance.getBannerStandardHeight());
		}
		adView.setAdSize(adSize);
		adView.setAdUnitId(adunit.id);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				onAdLoadSucceed();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// The SDK error code is converted to a message before the base class records the
				// failure.
				onAdLoadFailed(AppUtils.CollectionUtils.errorMessage(errorCode));
			}

			@Override
			public void onAdOpened() {

			}

			@Override
			public void onAdLeftApplication() {

			}

			@Override
			public void onAdClicked() {

			}

			@Override
			public void onAdClosed() {

			}

			@Override
			public void onAdImpression() {

			}
		});
	}

	@Override
    public boolean cacheImpl() {
        AdRequest.Builder builder= new AdRequest.Builder();

        List<String> testDeviceIds = AdConfigManager.getInstance().getTestDeviceList();
        for (String id : testDeviceIds) {
			builder.addTestDevice(id);
        }
		// The emulator check is a heuristic over the build fingerprint, model, manufacturer,
		// brand, device and product strings; any one match is enough.
		boolean isEmulator =  (Build.FINGERPRINT.startsWith("generic")
				|| Build.FINGERPRINT.startsWith("unknown")
				|| Build.MODEL.contains("google_sdk")
				|| Build.MODEL.contains("Emulator")
				|| Build.MODEL.contains("Android SDK built for x86")
				|| Build.MANUFACTURER.contains("Genymotion")
				|| (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
				|| "google_sdk".equals(Build.PRODUCT));
		if (isEmulator) {
			builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
		}
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
        return true;
    }

	@Override
	public View getBanner() {
		return adView;
	}

	@Override
	public float getBannerHeight() {
		// Returns the view's laid-out pixel height, which is 0 until the view has been measured
		// and laid out.
		return adView.getHeight();
	}
}
