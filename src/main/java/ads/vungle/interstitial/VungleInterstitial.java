/*
 * Adapts a Vungle placement to the interstitial base class. It forwards show, cache and the SDK
 * readiness check to the shared VungleConnector singleton, which reports load and play events back
 * by placement id. releaseAd is empty, so no per-instance state is freed.
 */
package ads.vungle.interstitial;

import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.InterInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import ads.vungle.VungleConnector;

public class VungleInterstitial extends InterInstance {
    public VungleInterstitial(Adunit adunit, AdInstanceListener adInstanceListener, AdunitGroup adunitGroup) {
        super(adunit, adInstanceListener, adunitGroup);
    }

    @Override
    public boolean showImpl() {
        return VungleConnector.getInstance().show(this);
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
    public void releaseAd() {

    }
}
