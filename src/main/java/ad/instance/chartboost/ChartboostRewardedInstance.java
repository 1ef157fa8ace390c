/*
 * Rewarded-video instance that hands caching, readiness checks and display to the shared
 * ChartboostConnector singleton, passing itself so the connector can tell instances apart;
 * releasing does nothing here.
 */
package ad.instance.chartboost;

import chartboost.adapter.ChartboostConnector;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.RVInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

public class ChartboostRewardedInstance extends RVInstance {
    public ChartboostRewardedInstance(Adunit adunit, AdInstanceListener listener, AdunitGroup adGroup) {
        super(adunit, listener, adGroup);
    }

    @Override
    public boolean cacheImpl() {
        return ChartboostConnector.getInstance().cache(this);
    }

    @Override
    public void releaseAd() {

    }

    @Override
    public boolean isReady() {
        // Ready only when the base class's own checks pass and the connector also reports this
        // instance ready; the base check runs first and short-circuits.
        return super.isReady()
                && ChartboostConnector.getInstance().isReady(this);
    }

    @Override
    public boolean showImpl() {
        return ChartboostConnector.getInstance().show(this);
    }
}
