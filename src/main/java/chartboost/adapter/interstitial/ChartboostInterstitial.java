/*
 * Interstitial instance for the "chartboost" partner. Its cache, readiness and show steps delegate
 * to the shared ChartboostConnector, which picks the handler from this instance's ad type.
 */
package chartboost.adapter.interstitial;

import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.InterInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import chartboost.adapter.ChartboostConnector;

public class ChartboostInterstitial extends InterInstance {
    public ChartboostInterstitial(Adunit adunit, AdInstanceListener listener,
                                  AdunitGroup adunitGroup) {
        super(adunit, listener, adunitGroup);
    }

    @Override
    public boolean cacheImpl() {
        return ChartboostConnector.getInstance().cache(this);
    }

    @Override
    public boolean isReady() {
        // super.isReady() is checked first and short-circuits, so the connector is only asked when
        // the base instance already reports ready.
        return super.isReady() && ChartboostConnector.getInstance().isReady(this);
    }

    @Override
    public boolean showImpl() {
        return ChartboostConnector.getInstance().show(this);
    }

    @Override
    public void releaseAd() {

    }
}
