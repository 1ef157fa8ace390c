/*
 * Initializes the ironSource SDK for each ad type listed in the partner config. For each type it
 * wires the matching singleton's callback adapter, then calls g0.n().a with the current activity,
 * the app id and that single ad unit type. Interstitial and rewarded video are the only handled
 * types; other entries in the list are passed over. The listener hears success once, after the
 * loop. A config missing appId or adType is logged and rejected with false.
 */
package ironsource.partner;

import com.ironsource.mediationsdk.IronSource;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;

import partner.ironsource.IronSourceAdManager;
import partner.ironsource.IronSourceInterstitialAdapter;
import partner.ironsource.IronSourceRewardedVideoAdapter;
import partner.ironsource.IronSourceRewardedVideoManager;
import ads.mediation.rewarded.g0;
import ads.mediation.rewarded.q0;
import ads.mediation.rewarded.t;

public class IronSourcePartner extends Partner {
    public IronSourcePartner(AdPartner adPartner) {
        super(adPartner);
    }

    @Override
    public int getPriority() {
        return 5;
    }

    @Override
    public boolean initialize(AdPartner adPartner, Partner.OnInitializeListener onInitializeListener) {
        if (adPartner != null && adPartner.appId != null && adPartner.adType != null) {
            for (String adType : adPartner.adType) {
                if (adType.equals("interstitial")) {
                    IronSourceAdManager instance = IronSourceAdManager.getInstance();
                    // The adapter is created once per manager singleton and reused on later
                    // initialize calls, so a repeated config does not replace it.
                    if (instance.interstitialCallback == null) {
                        instance.interstitialCallback = new IronSourceInterstitialAdapter(instance);
                    }
                    // The callback is stored in t.b.a_4 before g0.n().a runs for this type. The
                    // rewarded branch does the same with q0.b.a_4.
                    t.b.a_4 = instance.interstitialCallback;
                    g0.n().a(AdManager.getInstance().getActivity(), adPartner.appId, new IronSource.AD_UNIT[]{IronSource.AD_UNIT.INTERSTITIAL});
                } else if (adType.equals("rewardedVideo")) {
                    IronSourceRewardedVideoManager instance2 = IronSourceRewardedVideoManager.getInstance();
                    if (instance2.rewardedVideoCallback == null) {
                        instance2.rewardedVideoCallback = new IronSourceRewardedVideoAdapter(instance2);
                    }
                    q0.b.a_4 = instance2.rewardedVideoCallback;
                    g0.n().a(AdManager.getInstance().getActivity(), adPartner.appId, new IronSource.AD_UNIT[]{IronSource.AD_UNIT.REWARDED_VIDEO});
                }
            }
            // Reached for any non-null adType list, even an empty one or one with no recognised
            // type, so the listener is told true in those cases too.
            if (onInitializeListener != null) {
                onInitializeListener.onInitialized(true);
            }
            return true;
        }
        LogTool.e("ZAD:", "IronSourcePartner, invalid ironsource partner config.");
        return false;
    }

    @Override
    public String getSDKVersion() {
        return "6.16.0";
    }
}
