/*
 * Implements InstanceCreator by dispatch on partner name: each method asks the AdManagerCustomizer
 * for the PartnerAdapter registered under AdPartner.name or Adunit.partner and delegates to that
 * adapter's own InstanceCreator. When the adapter or its creator is missing the result is null.
 * Because it implements the interface, it can be the creator installed through
 * AdInstanceCreator.setInstanceCreator, turning that static facade into a router across partners.
 */
package com.velsavan.ad.partner;

import com.velsavan.ad.AdManagerCustomizer;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

public class PartnerInstanceCreator implements InstanceCreator {

    public AdManagerCustomizer adManagerCustomizer;

    /**
     * The customizer is used on every lookup and is not checked for null here.
     */
    public PartnerInstanceCreator(AdManagerCustomizer adManagerCustomizer) {
        this.adManagerCustomizer = adManagerCustomizer;
    }

    /**
     * Lookup is by exact partner name as given by the caller, with no normalisation here.
     */
    public PartnerAdapter findAdapter(String partnerName) {
        return adManagerCustomizer.getPartnerAdapter(partnerName);
    }

    @Override
    public Partner createPartner(AdPartner adPartner) {
        if (adPartner == null) {
            return null;
        }
        // The partner's configured name selects the adapter, so a name with no registered adapter
        // yields null.
        PartnerAdapter adapter = findAdapter(adPartner.name);
        // Both a registered adapter and its instance creator are required; either missing gives
        // null rather than an exception.
        if (adapter == null || adapter.getInstanceCreator() == null) {
            return null;
        }
        return adapter.getInstanceCreator().createPartner(adPartner);
    }

    @Override
    public AdInstance createRewardedVideo(Adunit adunit, AdInstanceListener listener,
                                          AdunitGroup group) {
        // A null unit or listener short-circuits to null before any lookup; the group is not
        // checked and is passed through as given, possibly null.
        if (adunit == null || listener == null) {
            return null;
        }
        PartnerAdapter adapter = findAdapter(adunit.partner);
        if (adapter == null || adapter.getInstanceCreator() == null) {
            return null;
        }
        return adapter.getInstanceCreator().createRewardedVideo(adunit, listener, group);
    }

    @Override
    public AdInstance createInterstitial(Adunit adunit, AdInstanceListener listener,
                                         AdunitGroup group) {
        if (adunit == null || listener == null) {
            return null;
        }
        // Routing uses the unit's partner field, so units of one group can go to different
        // adapters.
        PartnerAdapter adapter = findAdapter(adunit.partner);
        if (adapter == null || adapter.getInstanceCreator() == null) {
            return null;
        }
        return adapter.getInstanceCreator().createInterstitial(adunit, listener, group);
    }

    @Override
    public AdInstance createBanner(Adunit adunit, AdInstanceListener listener) {
        // Unlike the other ad formats, no null check on unit or listener precedes the lookup.
        PartnerAdapter adapter = findAdapter(adunit.partner);
        if (adapter == null || adapter.getInstanceCreator() == null) {
            return null;
        }
        return adapter.getInstanceCreator().createBanner(adunit, listener);
    }

    @Override
    public AdInstance createBannerV2(Adunit adunit, AdInstanceListener listener) {
        // Same guard as rewarded video and interstitial: both unit and listener must be present.
        if (adunit == null || listener == null) {
            return null;
        }
        PartnerAdapter adapter = findAdapter(adunit.partner);
        if (adapter == null || adapter.getInstanceCreator() == null) {
            return null;
        }
        return adapter.getInstanceCreator().createBannerV2(adunit, listener);
    }
}
