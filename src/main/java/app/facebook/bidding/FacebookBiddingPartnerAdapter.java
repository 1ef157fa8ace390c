/*
 * Plugs one ad network into the mediation layer. The adapter names itself and builds a
 * FacebookPartner only from a config carrying that same name. It also acts as its own
 * InstanceCreator, so one object answers both the partner calls and the instance calls. It
 * supplies no activity lifecycle callbacks. Each interstitial it creates receives the adunit, the
 * listener and the adunit group.
 */
package app.facebook.bidding;

import android.app.Application;

import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.InstanceCreator;
import com.velsavan.ad.partner.PartnerAdapter;

import app.facebook.bidding.model.FacebookInterstitialInstance;
import partner.facebook.init.FacebookPartner;

/**
 * This adapter is registered as "facebookbidding20" and only creates interstitials. Every other
 * format returns null.
 */
public class FacebookBiddingPartnerAdapter implements PartnerAdapter, InstanceCreator {

    @Override
    public String getName() {
        return "facebookbidding20";
    }

    @Override
    public String getSDKVersion() {
        // A fixed string reported as the adapter's version; it is not read from any SDK.
        return "1.0";
    }

    @Override
    public Partner createPartner(AdPartner config) {
        // Any other config name yields null, so this name must stay equal to getName().
        if ("facebookbidding20".equals(config.name)) {
            return new FacebookPartner(config);
        }
        return null;
    }

    @Override
    public Application.ActivityLifecycleCallbacks getActivityLifecycleCallback() {
        return null;
    }

    @Override
    public InstanceCreator getInstanceCreator() {
        // Returns itself, so the create methods below are the ones callers of the creator reach.
        return this;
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
        // Each call builds a new instance; nothing is cached or shared between calls.
        return new FacebookInterstitialInstance(adunit, listener, adunitGroup);
    }

    @Override
    public AdInstance createRewardedVideo(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        return null;
    }
}
