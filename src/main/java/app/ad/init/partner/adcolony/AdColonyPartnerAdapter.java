/*
 * Builds an AdColonyPartner for a matching config and, acting as its own InstanceCreator, builds
 * interstitial and rewarded instances for adunits tagged "adcolony". Banner requests and the
 * lifecycle callback get null.
 */
package app.ad.init.partner.adcolony;

import android.app.Application;

import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.InstanceCreator;
import com.velsavan.ad.partner.PartnerAdapter;

import ad.partner.adcolony.interstitial.AdColonyInterstitial;
import ad.partner.adcolony.partner.AdColonyPartner;
import ad.partner.adcolony.reward.AdColonyRewardedVideo;

public class AdColonyPartnerAdapter implements PartnerAdapter, InstanceCreator {
  @Override
  public String getName() {
    return "adcolony";
  }

  @Override
  public Partner createPartner(AdPartner config) {
    // config is read without a null check; any other name returns null.
    if ("adcolony".equals(config.name)) {
      return new AdColonyPartner(config);
    }
    return null;
  }

  @Override
  public InstanceCreator getInstanceCreator() {
    return this;
  }

  @Override
  public Application.ActivityLifecycleCallbacks getActivityLifecycleCallback() {
    // Null makes CustomizerLifecycleCallbacks skip this adapter for every lifecycle event.
    return null;
  }

  @Override
  public AdInstance createBanner(Adunit adunit, AdInstanceListener listener) {
    return null;
  }

  @Override
  public AdInstance createBannerV2(Adunit adunit, AdInstanceListener listener) {
    return null;
  }

  @Override
  public AdInstance createInterstitial(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
    // A null adunit, a null listener or another partner name returns null instead of an instance.
    if (adunit != null && listener != null && "adcolony".equals(adunit.partner)) {
      return new AdColonyInterstitial(adunit, listener, adunitGroup);
    }
    return null;
  }

  @Override public AdInstance createRewardedVideo(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
    if (adunit != null && listener != null && "adcolony".equals(adunit.partner)) {
      // Constructing one also registers it in AdColonyRewardedVideo.instances under its adunit id.
      return new AdColonyRewardedVideo(adunit, listener, adunitGroup);
    }
    return null;
  }

  @Override
  public String getSDKVersion() {
    return e.a.a.b.c();
  }
}
