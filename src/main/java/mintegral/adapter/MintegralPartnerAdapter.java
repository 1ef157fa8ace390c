/*
 * Registers the partner named mintegral with the ad framework, acting as both its PartnerAdapter
 * and its own InstanceCreator. Interstitial and rewarded video instances are created only for ad
 * units whose partner field is mintegral. Banner creation and lifecycle callbacks are not provided
 * and return null.
 */
package mintegral.adapter;

import android.app.Application;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.InstanceCreator;
import com.velsavan.ad.partner.PartnerAdapter;

public class MintegralPartnerAdapter implements PartnerAdapter, InstanceCreator {
    @Override
    public AdInstance createBanner(Adunit adUnit, AdInstanceListener instanceListener) {
        return null;
    }

    @Override
    public AdInstance createBannerV2(Adunit adUnit, AdInstanceListener instanceListener) {
        return null;
    }

    @Override
    public AdInstance createInterstitial(Adunit adUnit, AdInstanceListener instanceListener, AdunitGroup adunitGroup) {
        // adUnit.partner is dereferenced directly, so a null partner field throws
        // NullPointerException rather than returning null.
        if (!adUnit.partner.equals("mintegral")) {
            return null;
        }
        return new MintegralInterstitialInstance(adUnit, instanceListener, adunitGroup);
    }

    @Override
    public AdInstance createRewardedVideo(Adunit adUnit, AdInstanceListener instanceListener, AdunitGroup adunitGroup) {
        if (!adUnit.partner.equals("mintegral")) {
            return null;
        }
        return new MintegralRewardedVideoInstance(adUnit, instanceListener, adunitGroup);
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
    public String getName() {
        return "mintegral";
    }

    @Override
    public String getSDKVersion() {
        // Reads the version string from the current activity's resources using the id in
        // MintegralResourceIds, as MintegralPartner does.
        return AdManager.getInstance().getActivity().getString(MintegralResourceIds.MSDK_VERSION);
    }

    @Override
    public Partner createPartner(AdPartner adPartner) {
        // The literal goes first, so a null adPartner.name yields null instead of throwing;
        // adPartner itself must be non-null.
        if ("mintegral".equals(adPartner.name)) {
            return new MintegralPartner(adPartner);
        }
        return null;
    }
}
