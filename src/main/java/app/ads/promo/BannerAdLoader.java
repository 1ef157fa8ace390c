/*
 * Loads one banner ad into a container, trying the ad unit IDs in list order. Each failed load
 * calls loadBanner again with the next index. The chain stops silently once the index passes the
 * end of the list, and the container is left as it was.
 */
package app.ads.promo;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.storage2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerAdLoader {

	/**
	 * Public and mutable, so callers can change the units or their order before calling
	 * loadBanner. Index 0 is tried first.
	 */
	public List<String> adUnitIds = new ArrayList<>();

	public BannerAdLoader() {
		adUnitIds.add("YOUR_BANNER_AD_UNIT_ID_1");
		adUnitIds.add("YOUR_BANNER_AD_UNIT_ID_2");
		adUnitIds.add("YOUR_BANNER_AD_UNIT_ID_3");
	}

	// Tries each ad unit in turn, moving to the next one when loading fails.
	public final void loadBanner(final ViewGroup container, final int index) {
		if (AppUtils.CollectionUtils.isValidIndex(adUnitIds, index)) {
			final AdView adView = new AdView(container.getContext());
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(adUnitIds.get(index));
			adView.loadAd(new AdRequest.Builder().build());
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					// Old children are removed only after a successful load, so a failed attempt
					// leaves the previous content in place.
					container.removeAllViews();
					container.addView(adView);
				}

				@Override
				public void onAdFailedToLoad(final int i) {
					super.onAdFailedToLoad(i);
					loadBanner(container, index + 1);
				}
			});
		}
	}
}
