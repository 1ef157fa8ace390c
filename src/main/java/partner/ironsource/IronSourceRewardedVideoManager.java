/*
 * A lazily created shared connector that routes rewarded-video cache, readiness and show calls to
 * the SDK by the adunit id. cache first defers to super.cache and stops if that refuses. Each SDK
 * call is wrapped so that any exception becomes a false result.
 */
package partner.ironsource;

import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.partner.PartnerInstanceConnector;

import ads.mediation.rewarded.g0;
import e.t.c.g1.h_2;

public class IronSourceRewardedVideoManager extends PartnerInstanceConnector {
    public h_2 rewardedVideoCallback;

    public static IronSourceRewardedVideoManager instance;

    public static IronSourceRewardedVideoManager getInstance() {
        if (instance == null) {
            instance = new IronSourceRewardedVideoManager();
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
            // The id goes to g0.n().b with null as the second argument, mirroring the interstitial
            // manager's call to a.
            g0.n().b(id, null);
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
            return g0.n().d(id);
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
            // Unlike the interstitial manager, show here also goes through g0.n(); true means only
            // that the call did not throw.
            g0.n().f(id);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
