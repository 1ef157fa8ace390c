/*
 * Plugs the Mobile Ads SDK into the ad framework. It reports the partner name and SDK version,
 * builds an AdmobPartner from config, and serves as its own instance creator. Each create method
 * returns a format-specific ad object only when the ad unit and listener are non-null and the
 * unit's partner field equals PARTNER_NAME. Otherwise it returns null, so callers must handle a
 * null result.
 */
package ads.admob;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.InstanceCreator;
import com.velsavan.ad.partner.PartnerAdapter;

import ads.admob.banner.AdmobBannerV1;
import ads.admob.banner.AdmobBannerV2;
import ads.admob.interstitial.AdmobInterstitial;
import ads.admob.partner.AdmobPartner;
import ads.admob.rewarded.AdmobRewardedVideo;

public class AdmobAdapter implements PartnerAdapter, InstanceCreator {
    @Override
    public String getName() {
        return AdmobPartner.PARTNER_NAME;
    }

    @Override
    public AdInstance createBanner(Adunit adunit, AdInstanceListener listener) {
        // The constant is the receiver of equals, so a null adunit.partner gives false and a null
        // result rather than an exception; a unit whose partner is "other" likewise gets null.
        if (adunit != null && listener != null && AdmobPartner.PARTNER_NAME.equals(adunit.partner)) {
            return new AdmobBannerV1(adunit, listener);
        }
        return null;
    }

    @Override
    public AdInstance createBannerV2(Adunit adunit, AdInstanceListener listener) {
        if (adunit != null && listener != null && AdmobPartner.PARTNER_NAME.equals(adunit.partner)) {
            return new AdmobBannerV2(adunit, listener);
        }
        return null;
    }

    @Override
    public AdInstance createInterstitial(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        if (adunit != null && listener != null && AdmobPartner.PARTNER_NAME.equals(adunit.partner)) {
            return new AdmobInterstitial(adunit, listener, adunitGroup);
        }
        return null;
    }

    @Override
    public AdInstance createRewardedVideo(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        if (adunit != null && listener != null && AdmobPartner.PARTNER_NAME.equals(adunit.partner)) {
            return new AdmobRewardedVideo(adunit, listener, adunitGroup);
        }
        return null;
    }

    @Override
    public Partner createPartner(AdPartner p) {
        return new AdmobPartner(p);
    }

    @Override
    public String getSDKVersion() {
        return MobileAds.getVersionString();
    }

    @Override
    public Application.ActivityLifecycleCallbacks getActivityLifecycleCallback() {
        return null;
    }

    @Override
    public InstanceCreator getInstanceCreator() {
        return this;
    }


}
