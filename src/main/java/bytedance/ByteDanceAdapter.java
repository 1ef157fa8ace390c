/*
 * Connects the ByteDance ad instances to the ad mediation framework under the partner name
 * "bytedance". It builds interstitial and rewarded instances only for ad units whose partner field
 * matches that name, and builds a ByteDancePartner for a partner config with that name. Both
 * banner paths return null, and there are no lifecycle callbacks. The adapter is its own instance
 * creator. Its version is a fixed string, returned only after a null check on m_2.a().
 */
package bytedance;

import android.app.Application;

import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.InstanceCreator;
import com.velsavan.ad.partner.PartnerAdapter;

import ad.fullscreen.ByteDanceInterstitialInstance;
import ad.partner.bytedance.ByteDancePartner;
import ad.rewardvideo.ByteDanceRewardedInstance;
import e.h.a.b.m_2;

public class ByteDanceAdapter implements PartnerAdapter, InstanceCreator {
    private static final String NAME = "bytedance";

    @Override
    public AdInstance createInterstitial(Adunit adunit, AdInstanceListener adInstanceListener, AdunitGroup group) {
        // Null adunit or listener, or another partner's unit, yields null instead of an instance.
        return adunit != null && adInstanceListener != null && NAME.equals(adunit.partner)
                ? new ByteDanceInterstitialInstance(adunit, adInstanceListener, group) : null;
    }

    @Override
    public Application.ActivityLifecycleCallbacks getActivityLifecycleCallback() {
        return null;
    }

    @Override
    public String getSDKVersion() {
        // When m_2.a() returns null this throws NullPointerException instead of reporting a
        // version; otherwise its result is not used.
        if (m_2.a() == null) {
            throw new NullPointerException();
        }
        // Version of the bundled SDK
        return "2.1.5.0";
    }

    @Override
    public Partner createPartner(AdPartner adPartner) {
        // adPartner is dereferenced directly, so a null config throws here.
        if (NAME.equals(adPartner.name)) {
            return new ByteDancePartner(adPartner);
        }

        return null;
    }

    @Override
    public AdInstance createBanner(Adunit adunit, AdInstanceListener adInstanceListener) {
        // This partner supplies no banners through either banner method.
        return null;
    }

    @Override
    public AdInstance createBannerV2(Adunit adunit, AdInstanceListener adInstanceListener) {
        return null;
    }

    @Override
    public AdInstance createRewardedVideo(Adunit adunit, AdInstanceListener adInstanceListener, AdunitGroup group) {
        // Same guard as createInterstitial: both arguments non-null and the unit's partner equal
        // to "bytedance".
        return adunit != null && adInstanceListener != null && NAME.equals(adunit.partner)
                ? new ByteDanceRewardedInstance(adunit, adInstanceListener, group) : null;
    }

    @Override
    public InstanceCreator getInstanceCreator() {
        // Returning itself means the create methods above serve as this partner's instance
        // creator.
        return this;
    }

    @Override
    public String getName() {
        return NAME;
    }
}
