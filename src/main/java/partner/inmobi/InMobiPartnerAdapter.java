/*
 * Registers the "inmobi" partner with the ad framework and serves as its own instance factory.
 * Each create method returns null for a null adunit or listener, or for an adunit whose partner
 * field is not exactly "inmobi". Otherwise it wraps the adunit in the matching InMobi instance
 * class. The plain createBanner always returns null, so banners come only through createBannerV2.
 * createPartner builds the InMobiPartner that starts SDK initialization.
 */
package partner.inmobi;

import android.app.Application;

import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.InstanceCreator;
import com.velsavan.ad.partner.PartnerAdapter;

import partner.inmobi.banner.InMobiBannerInstance;
import partner.inmobi.init.InMobiPartner;
import partner.inmobi.interstitial.InMobiInterstitialInstance;
import partner.inmobi.rewarded.InMobiRewardedInstance;

public class InMobiPartnerAdapter implements PartnerAdapter, InstanceCreator {

    @Override
    public String getName() {
        return "inmobi";
    }

    @Override
    public String getSDKVersion() {
        // The result of e.r.d.a.a() is discarded; the reported version is the literal below.
        e.r.d.a.a();
        return "9.0.4";
    }

    @Override
    public Application.ActivityLifecycleCallbacks getActivityLifecycleCallback() {
        // This partner registers no activity lifecycle hooks.
        return null;
    }

    @Override
    public InstanceCreator getInstanceCreator() {
        return this;
    }

    @Override
    public AdInstance createBanner(Adunit adunit, AdInstanceListener listener) {
        return null;
    }

    @Override
    public AdInstance createBannerV2(Adunit adunit, AdInstanceListener listener) {
        if (adunit == null || listener == null) {
            return null;
        }
        // The comparison is case-sensitive, so an adunit labeled "InMobi" yields null.
        if ("inmobi".equals(adunit.partner)) {
            return new InMobiBannerInstance(adunit, listener);
        }
        return null;
    }

    @Override
    public AdInstance createInterstitial(Adunit adunit, AdInstanceListener listener, AdunitGroup group) {
        if (adunit == null || listener == null) {
            return null;
        }
        if ("inmobi".equals(adunit.partner)) {
            return new InMobiInterstitialInstance(adunit, listener,group);
        }
        return null;
    }

    @Override
    public AdInstance createRewardedVideo(Adunit adunit, AdInstanceListener listener, AdunitGroup group) {
        if (adunit == null || listener == null) {
            return null;
        }
        if ("inmobi".equals(adunit.partner)) {
            return new InMobiRewardedInstance(adunit, listener,group);
        }
        return null;
    }

    @Override
    public Partner createPartner(AdPartner adPartner) {
        return new InMobiPartner(adPartner);
    }
}
