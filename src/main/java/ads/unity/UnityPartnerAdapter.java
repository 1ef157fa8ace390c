/*
 * Plugs the Unity Ads SDK into the ad framework: it reports the partner name and SDK version, and
 * acts as its own instance creator. It builds interstitial and rewarded-video instances, plus the
 * partner object that initializes the SDK. Each factory method compares the config's partner field
 * with "unity" and returns null on a mismatch, so a config meant for another network yields no
 * instance. Banners are not supported, and no activity lifecycle callbacks are supplied.
 */
package ads.unity;

import android.app.Application;

import com.unity3d.ads.UnityAds;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.InstanceCreator;
import com.velsavan.ad.partner.PartnerAdapter;

import ads.unity.interstitial.UnityInterstitial;
import ads.unity.partner.UnityPartner;
import ads.unity.rewarded.UnityRewardedVideo;

public class UnityPartnerAdapter implements PartnerAdapter, InstanceCreator {
    @Override
    public String getName() {
        return "unity";
    }

    @Override
    public String getSDKVersion() {
        return UnityAds.getVersion();
    }

    @Override
    public AdInstance createBanner(Adunit adunit, AdInstanceListener listener) {
        //No Banner
        return null;
    }

    @Override
    public AdInstance createBannerV2(Adunit adunit, AdInstanceListener listener) {
        return null;
    }

    @Override
    public AdInstance createInterstitial(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        // The literal comes first, so a null partner field returns null instead of throwing;
        // adunit itself must still be non-null.
        if("unity".equals(adunit.partner)){
            return new UnityInterstitial(adunit, listener, adunitGroup);
        }
        return null;
    }

    @Override
    public AdInstance createRewardedVideo(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        if("unity".equals(adunit.partner)){
            return new UnityRewardedVideo(adunit, listener, adunitGroup);
        }
        return null;
    }

    @Override
    public Partner createPartner(AdPartner adPartner) {
        if("unity".equals(adPartner.name)){
            return new UnityPartner(adPartner);
        }
        return null;
    }

    @Override
    public InstanceCreator getInstanceCreator() {
        return this;
    }


    @Override
    public Application.ActivityLifecycleCallbacks getActivityLifecycleCallback() {
        return null;
    }
}
