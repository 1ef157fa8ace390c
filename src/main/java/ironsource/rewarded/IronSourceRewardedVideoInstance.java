/*
 * Rewarded video instance whose caching, readiness check and showing are all delegated to the
 * IronSourceRewardedVideoManager singleton, passing itself to each call.
 */
package ironsource.rewarded;

import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.RVInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import partner.ironsource.IronSourceRewardedVideoManager;

public class IronSourceRewardedVideoInstance extends RVInstance {
    public IronSourceRewardedVideoInstance(Adunit adUnit, AdInstanceListener instanceListener, AdunitGroup adunitGroup) {
        super(adUnit, instanceListener, adunitGroup);
    }

    @Override
    public boolean cacheImpl() {
        return IronSourceRewardedVideoManager.getInstance().cache(this);
    }

    @Override
    public void releaseAd() {
    }

    @Override
    public boolean isReady() {
        // The manager is consulted only when the base class already reports ready; both must hold.
        return super.isReady() && IronSourceRewardedVideoManager.getInstance().isReady(this);
    }

    @Override
    public boolean showImpl() {
        return IronSourceRewardedVideoManager.getInstance().show(this);
    }
}
