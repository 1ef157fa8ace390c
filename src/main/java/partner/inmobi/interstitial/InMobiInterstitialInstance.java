/*
 * Wraps an e.r.a.a object for an interstitial adunit. cacheImpl creates it with the adunit id
 * parsed as a long, plus a callback whose methods map to the base-class load, open, click and
 * close events, then calls ad.a(). showImpl calls ad.b(), and releaseAd drops the reference.
 */
package partner.inmobi.interstitial;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.InterInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import e.r.a.c.b;

import java.util.Map;

public class InMobiInterstitialInstance extends InterInstance {
    public e.r.a.a ad;

    public InMobiInterstitialInstance(Adunit adunit, AdInstanceListener listener, AdunitGroup group) {
        super(adunit, listener, group);
    }

    @Override
    public boolean cacheImpl() {
        ad = new e.r.a.a(AdManager.getInstance().getActivity(), Long.valueOf(adunit.id), new b() {
            @Override
            public void a(e.r.a.a interstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
                // inMobiAdRequestStatus.b is passed on as the failure reason.
                onAdLoadFailed(inMobiAdRequestStatus.b);
            }

            @Override
            public void d(e.r.a.a interstitial) {
                onAdLoadSucceed();
            }

            @Override
            public void e(e.r.a.a interstitial) {
                onAdOpened();
            }

            @Override
            public void a(e.r.a.a interstitial, Map<Object, Object> map) {
                onAdClicked();
            }

            @Override
            public void a(e.r.a.a interstitial) {
                onAdClosed();
            }

            @Override
            public void b(e.r.a.a interstitial) {
                onAdOpenFailed();
            }
        });
        // cacheImpl returns true without waiting; success or failure arrives later through the
        // callbacks above.
        ad.a();
        return true;
    }

    @Override
    public boolean showImpl() {
        // Precondition: cacheImpl has run and releaseAd has not run since; otherwise ad is null
        // and this call throws NullPointerException.
        ad.b();
        return true;
    }

    @Override
    public void releaseAd() {
        // Only clears the reference; nothing on the object itself is called.
        if (ad != null) {
            ad = null;
        }
    }
}
