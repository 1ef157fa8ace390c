/*
 * Connects the AppLovin SDK to the ad mediation framework. It reports the partner name "applovin"
 * and the SDK version, and builds an AppLovinPartner for a partner config with that name. It also
 * serves as its own instance creator, building rewarded, interstitial and V2 banner instances.
 * Each of these is built only when the ad unit's partner field equals that name. Legacy banners
 * and lifecycle callbacks are not supplied.
 */
package applovin;

import android.app.Application;

import com.applovin.sdk.AppLovinSdk;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.InstanceCreator;
import com.velsavan.ad.partner.PartnerAdapter;

import applovin.banner.AppLovinBannerInstance;
import applovin.interstitial.AppLovinInterstitialInstance;
import applovin.partner.AppLovinPartner;
import applovin.rewarded.AppLovinRewardedInstance;

public class AppLovinAdapter implements PartnerAdapter, InstanceCreator {
    private static final String NAME = "applovin";

    @Override
    public AdInstance createRewardedVideo(Adunit adunit, AdInstanceListener adInstanceListener, AdunitGroup group) {
        // Null adunit or listener, or a unit belonging to another partner, yields null instead of
        // an instance; for example, a unit whose partner is "bytedance" gets null here.
        return adunit != null && adInstanceListener != null && NAME.equals(adunit.partner)
                ? new AppLovinRewardedInstance(adunit, adInstanceListener, group) : null;
    }

    @Override
    public Application.ActivityLifecycleCallbacks getActivityLifecycleCallback() {
        // No activity lifecycle hooks are registered for this partner.
        return null;
    }

    @Override
    public InstanceCreator getInstanceCreator() {
        // The adapter itself is the creator, so the create methods below are reached through this
        // object.
        return this;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getSDKVersion() {
        return AppLovinSdk.VERSION;
    }

    @Override
    public Partner createPartner(AdPartner adPartner) {
        // Unlike the adunit checks, adPartner is dereferenced directly, so it must be non-null.
        if (NAME.equals(adPartner.name)) {
            return new AppLovinPartner(adPartner);
        }

        return null;
    }

    @Override
    public AdInstance createBanner(Adunit adunit, AdInstanceListener adInstanceListener) {
        // Banners are only produced through createBannerV2; this legacy path always returns null.
        return null;
    }

    @Override
    public AdInstance createBannerV2(Adunit adunit, AdInstanceListener adInstanceListener) {
        return adunit != null && adInstanceListener != null && NAME.equals(adunit.partner)
                ? new AppLovinBannerInstance(adunit, adInstanceListener) : null;
    }

    @Override
    public AdInstance createInterstitial(Adunit adunit, AdInstanceListener adInstanceListener, AdunitGroup group) {
        return adunit != null && adInstanceListener != null && NAME.equals(adunit.partner)
                ? new AppLovinInterstitialInstance(adunit, adInstanceListener, group) : null;
    }
}
