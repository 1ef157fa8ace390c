/*
 * Loads a rewarded ad for one adunit id the same way as the interstitial, keeping the i_2 from the
 * success callback in adView. Each instance also registers itself in the static zone map that
 * AdColonyRewardListener reads to deliver onAdRewarded.
 */
package ad.partner.adcolony.reward;

import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.RVInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import d.a0.d_2;

import app.ads.bridge.i_2;
import app.ads.bridge.j_2;
import app.ads.bridge.m_2;
import app.ads.bridge.n_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdColonyRewardedVideo extends RVInstance {

  // Rewarded instances by zone id
  public static Map<String, AdColonyRewardedVideo> instances = new ConcurrentHashMap<String, AdColonyRewardedVideo>();
  public static m_2 rewardListener = null;

  public i_2 adView;

	public AdColonyRewardedVideo(Adunit adunit, AdInstanceListener instanceListener, AdunitGroup adunitGroup) {
		super(adunit, instanceListener, adunitGroup);
		// A later instance with the same adunit id replaces this one in the map, and releaseAd
		// leaves the entry in place.
		instances.put(adunit.id, this);
	}

	@Override
	public boolean cacheImpl() {   // 请求广告
		e.a.a.b.a(adunit.id, new j_2() {
			@Override  // 广告被关闭
			public void b(i_2 dialogState) {
				onAdClosed();
			}

			@Override // 广告被点击
			public void a(i_2 dialogState) {
				onAdClicked();
			}

			@Override  // 请求失败
			public void a(n_2 adError) {
				onAdLoadFailed(new StringBuilder("adcolony zone ").append(adError.c()).append(" load failed").toString());
			}

			@Override  // 请求成功
			public void d(i_2 dialogState) {
        adView = dialogState;
				onAdLoadSucceed();
			}

			@Override // 广告被展示
			public void c(i_2 dialogState) {
				onAdOpened();
			}
		});
		// Always true, regardless of the call above; failures arrive later through the a(n_2)
		// override.
		return true;
	}

  @Override
  public boolean isReady() {
    return adView != null && !adView.h && !adView.i && super.isReady();
  }

  @Override
  public void releaseAd() {
    if (adView != null) {
      d_2.a().f().b.remove(adView.e_4);
      adView = null;
    }
  }

	@Override
	public boolean showImpl() {
		// False when no ad is stored; otherwise the result of adView.b().
		return adView != null && adView.b();
	}
}
