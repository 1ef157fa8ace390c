/*
 * Loads an interstitial for one adunit id through b.a with a j_2 callback whose overrides raise
 * the InterInstance close, click, fail, success and open events. The i_2 saved on success is what
 * isReady, showImpl and releaseAd act on.
 */
package ad.partner.adcolony.interstitial;

import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.InterInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import d.a0.d_2;

import app.ads.bridge.b;
import app.ads.bridge.i_2;
import app.ads.bridge.j_2;
import app.ads.bridge.n_2;

public class AdColonyInterstitial extends InterInstance {

  public AdColonyInterstitial(Adunit adunit, AdInstanceListener adInstanceListener, AdunitGroup group) {
    super(adunit, adInstanceListener, group);
  }

  public i_2 adView;

  @Override
  public boolean cacheImpl() {

    return b.a(adunit.id, new j_2() { // 请求广告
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
        onAdLoadFailed(new StringBuilder("Adcolony zone ")
                .append(adError.c())
                .append(" request not filled.").toString());
      }

      @Override  // 请求成功
      public void d(i_2 dialogState) {
        // Saved before onAdLoadSucceed so a listener that checks isReady right away already sees
        // the ad.
        adView = dialogState;
        onAdLoadSucceed();
      }

      @Override // 广告被展示
      public void c(i_2 dialogState) {
        onAdOpened();
      }
    });
  }

  @Override
  public boolean isReady() {
    return adView != null && !adView.h && !adView.i && super.isReady();
  }

  @Override
  public void releaseAd() {
    if (adView != null) {
      // Drops the entry keyed by e_4, then the reference, so isReady and showImpl report false
      // until another load succeeds.
      d_2.a().f().b.remove(adView.e_4);
      adView = null;
    }
  }

  @Override
  public boolean showImpl() {
    if (adView == null) return false;

    return adView.b();
  }
}
