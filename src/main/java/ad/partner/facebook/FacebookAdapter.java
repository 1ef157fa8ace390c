/*
 * Plugs Facebook Audience Network into the mediation layer: it names the partner "facebook",
 * reports SDK version 5.6.1, builds a FacebookPartner for initialization and acts as its own
 * instance creator. Only interstitial and rewarded-video instances are built; both banner
 * factories return null, as does the lifecycle callback getter.
 */
package ad.partner.facebook;

import android.app.Application;

import ad.partner.facebook.init.FacebookPartner;
import ad.instance.facebook.FacebookInterstitialInstance;
import app.facebook.rewarded.FacebookRewardedInstance;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.InstanceCreator;
import com.velsavan.ad.partner.PartnerAdapter;

public class FacebookAdapter implements PartnerAdapter, InstanceCreator {
    @Override
    public String getName() {
        return "facebook";
    }

    @Override
    public String getSDKVersion() {
        // Same version string as FacebookPartner.getSDKVersion.
        return "5.6.1";
    }

    @Override
    public Application.ActivityLifecycleCallbacks getActivityLifecycleCallback() {
        return null;
    }

    @Override
    public InstanceCreator getInstanceCreator() {
        return this;
    }

    @Override
    public Partner createPartner(AdPartner data) {
        return new FacebookPartner(data);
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
        // An instance is built only for a non-null unit and listener whose partner is exactly
        // "facebook"; any other input yields null, as in createRewardedVideo below.
        return (adunit != null && listener != null && "facebook".equals(adunit.partner)) ? new FacebookInterstitialInstance(adunit, listener, adunitGroup) : null;
    }

    @Override
    public AdInstance createRewardedVideo(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        return (adunit != null && listener != null && "facebook".equals(adunit.partner)) ? new FacebookRewardedInstance(adunit, listener, adunitGroup) : null;
    }
}
