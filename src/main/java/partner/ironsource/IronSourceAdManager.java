/*
 * A lazily created shared connector that routes interstitial cache, readiness and show calls to
 * the SDK by the adunit id. cache first defers to super.cache and stops if that refuses. Each SDK
 * call is wrapped so that any exception becomes a false result.
 */
package partner.ironsource;

import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.partner.PartnerInstanceConnector;

import ads.mediation.rewarded.g0;
import e.t.c.g1.g_2;

public class IronSourceAdManager extends PartnerInstanceConnector {
    public g_2 interstitialCallback;

    public static IronSourceAdManager instance;

    public static IronSourceAdManager getInstance() {
        if (instance == null) {
            instance = new IronSourceAdManager();
        }
        return instance;
    }

    @Override
    public boolean cache(AdInstance instance) {
        if (!super.cache(instance)) {
            return false;
        }
        try {
            String id = instance.adunit.id;
            // The id goes to g0.n().a with null as the second argument.
            g0.n().a(id, null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean isReady(AdInstance instance) {
        // A null instance returns false before any SDK call.
        if (instance == null) {
            return false;
        }
        try {
            String id = instance.adunit.id;
            return g0.n().c(id);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean show(AdInstance instance) {
        if (instance == null) {
            return false;
        }
        try {
            String id = instance.adunit.id;
            // Unlike cache and isReady, show goes through e.s.a.a.a.a.n rather than g0.n().
            e.s.a.a.a.a.n(id);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
