/*
 * Rewarded ad instance that hands caching and showing to the VungleConnector singleton, passing
 * itself. It reports ready only when the base class and the connector both agree. Releasing the ad
 * does nothing.
 */
package app.ad.rewarded;

import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.RVInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import ads.vungle.VungleConnector;

public class VungleRewardedInstance extends RVInstance {

    public VungleRewardedInstance(Adunit adunit, AdInstanceListener owner, AdunitGroup adunitGroup) {
        super(adunit, owner, adunitGroup);
    }

    @Override
    public boolean cacheImpl() {
        return VungleConnector.getInstance().cache(this);
    }

    @Override
    public boolean isReady() {
        return super.isReady() && VungleConnector.getInstance().isReady(this);
    }

    @Override
    public boolean showImpl() {
        return VungleConnector.getInstance().show(this);
    }

    @Override
    public void releaseAd() {
    }
}
