/*
 * Interstitial ad instance that hands caching and readiness checks to the shared
 * IronSourceAdManager singleton, passing itself to each call. It shows the ad by passing its ad
 * unit id to e.s.a.a.a.a.n. Readiness needs both the base class check and the manager's check to
 * pass.
 */
package ironsource.interstitial;

import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.InterInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import partner.ironsource.IronSourceAdManager;

public class IronSourceInterstitialInstance extends InterInstance {
    public IronSourceInterstitialInstance(Adunit adUnit, AdInstanceListener instanceListener, AdunitGroup adunitGroup) {
        super(adUnit, instanceListener, adunitGroup);
    }

    @Override
    public boolean cacheImpl() {
        return IronSourceAdManager.getInstance().cache(this);
    }

    @Override
    public void releaseAd() {
    }

    @Override
    public boolean isReady() {
        // Short-circuit: the manager is asked only after the base class already reports ready.
        return super.isReady() && IronSourceAdManager.getInstance().isReady(this);
    }

    @Override
    public boolean showImpl() {
        // Stays false unless the show call returns without throwing. Any Exception leaves it false
        // and is not rethrown.
        boolean shown = false;
        // A failure while showing is reported as not shown.
        try {
            e.s.a.a.a.a.n(adunit.id);
            shown = true;
        } catch (Exception ignored) {
        }
        return shown;
    }
}
