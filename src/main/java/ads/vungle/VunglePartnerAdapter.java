/*
 * Registers the Vungle SDK with the ad framework as partner "vungle". It builds interstitial and
 * rewarded instances through itself as instance creator, and a partner object for SDK setup.
 * Interstitial and rewarded creation require a non-null adunit and listener and a partner field
 * equal to "vungle"; otherwise they return null. createPartner builds a partner for any config,
 * null included. Banners and lifecycle callbacks are not provided.
 */
package ads.vungle;

import android.app.Application;

import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.InstanceCreator;
import com.velsavan.ad.partner.PartnerAdapter;

import ads.vungle.interstitial.VungleInterstitial;
import ads.vungle.partner.VunglePartner;
import app.ad.rewarded.VungleRewardedInstance;

public class VunglePartnerAdapter implements PartnerAdapter, InstanceCreator {

    @Override
    public String getName() {
        return "vungle";
    }

    @Override
    public String getSDKVersion() {
        // Hard-coded rather than read from the SDK; keep it in step with
        // VunglePartner.getSDKVersion.
        return "6.5.2";
    }

    @Override
    public AdInstance createBanner(Adunit adunit, AdInstanceListener listener) {
        //no banner
        return null;
    }

    @Override
    public AdInstance createBannerV2(Adunit adunit, AdInstanceListener listener) {
        return null;
    }

    @Override
    public AdInstance createInterstitial(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        // The checks run left to right, so a null adunit returns null before its partner field is
        // read.
        if(adunit != null && listener != null && "vungle".equals(adunit.partner)){
            return new VungleInterstitial(adunit, listener, adunitGroup);
        }
        return null;
    }

    @Override
    public AdInstance createRewardedVideo(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        if(adunit != null && listener != null && "vungle".equals(adunit.partner)){
            return new VungleRewardedInstance(adunit, listener, adunitGroup);
        }
        return null;
    }

    @Override
    public Partner createPartner(AdPartner adPartner) {
        return new VunglePartner(adPartner);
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
