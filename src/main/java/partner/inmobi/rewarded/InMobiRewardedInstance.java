/*
 * Wraps an e.r.a.a object for a rewarded adunit, following the same pattern as the interstitial
 * wrapper. cacheImpl builds it with the adunit id parsed as a long and a callback mapped to the
 * base-class events, including reward. It then calls ad.a(). showImpl calls ad.b(), and releaseAd
 * drops the reference.
 */
package partner.inmobi.rewarded;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.RVInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import e.r.a.c.b;

import java.util.Map;

public class InMobiRewardedInstance extends RVInstance {
    public e.r.a.a ad;

    public InMobiRewardedInstance(Adunit adunit, AdInstanceListener listener, AdunitGroup group) {
        super(adunit, listener, group);
    }

    @Override
    public boolean cacheImpl() {
        ad = new e.r.a.a(AdManager.getInstance().getActivity(), Long.valueOf(adunit.id), new b() {
            @Override
            public void a(e.r.a.a rewarded, InMobiAdRequestStatus inMobiAdRequestStatus) {
                onAdLoadFailed(inMobiAdRequestStatus.b);
            }

            @Override
            public void d(e.r.a.a rewarded) {
                onAdLoadSucceed();
            }

            // The two-argument b overload fires onAdRewarded, while the one-argument b below fires
            // onAdOpenFailed; the overloads differ only by the map parameter.
            @Override
            public void b(e.r.a.a rewarded, Map<Object, Object> map) {
                onAdRewarded();
            }

            // e forwards nothing here, whereas the interstitial maps e to onAdOpened; here c
            // reports the opening.
            @Override
            public void e(e.r.a.a rewarded) {
            }

            @Override
            public void a(e.r.a.a rewarded, Map<Object, Object> map) {
                onAdClicked();
            }

            @Override
            public void c(e.r.a.a rewarded) {
                onAdOpened();
            }

            @Override
            public void a(e.r.a.a rewarded) {
                onAdClosed();
            }

            @Override
            public void b(e.r.a.a rewarded) {
                onAdOpenFailed();
            }
        });
        // Returns true without waiting; load success or failure arrives through the callbacks.
        ad.a();
        return true;
    }

    @Override
    public boolean showImpl() {
        // Throws NullPointerException if called before cacheImpl or after releaseAd, because ad is
        // null then.
        ad.b();
        return true;
    }

    @Override
    public void releaseAd() {
        if (ad != null) {
            ad = null;
        }
    }

}
