/*
 * Shares one connector across Vungle interstitial and rewarded instances. It loads, checks and
 * plays placements through the static Vungle API, and turns the SDK callbacks, which carry only a
 * placement id, into the base connector's per-placement events. The load and play callbacks are
 * fields, so every request reuses the same handlers. Every SDK call is wrapped, so an exception
 * becomes a false return.
 */
package ads.vungle;

import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.partner.PartnerInstanceConnector;

import e.a0.a.q;
import e.a0.a.s;

public class VungleConnector extends PartnerInstanceConnector {

    public static VungleConnector instance;
    /**
     * The one-argument override reports the placement loaded; the two-argument one reports failure
     * with the exception's localized message.
     */
    public final q loadCallback = new q() {
        @Override
        public void a(String placementId) {
            onAdLoadSucceed(placementId);
        }

        @Override
        public void a(String placementId, VungleException e) {
            onAdLoadFailed(placementId, e.getLocalizedMessage());
        }
    };
    public final s playCallback = new s() {
        @Override
        public void a(String placementId) {
            onAdOpened(placementId);
        }

        @Override
        public void a(String placementId, boolean completed, boolean isCTAClicked) {
            LogTool.e("ZAD:", "Play vungle ad end with id : " + placementId);
            if (isCTAClicked) {
                onAdClicked(placementId);
            }
            if (completed) {
                onAdRewarded(placementId);
            }
            onAdClosed(placementId);
        }

        @Override
        public void a(String placementId, VungleException e) {
            LogTool.e("ZAD:", "Play vungle ad error with id: " + placementId + " , " + e.getLocalizedMessage());
            onAdOpenFailed(placementId);
        }
    };

    public static VungleConnector getInstance(){
        // Created lazily without synchronization; the field is public and non-final, so it can
        // also be replaced directly.
        if(instance == null){
            instance  =new VungleConnector();
        }
        return instance;
    }


    @Override
    public boolean cache(AdInstance adInstance) {
        // No load is issued when the base class rejects the instance.
        if (!super.cache(adInstance)) {
            return false;
        }

        try {
            Vungle.loadAd(adInstance.adunit.id, loadCallback);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean isReady(AdInstance adInstance) {
        if(adInstance == null) return false;
        try {
            return Vungle.canPlayAd(adInstance.adunit.id);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean show(AdInstance adInstance) {
        if(adInstance == null) return false;
        try {
            Vungle.playAd(adInstance.adunit.id, null, playCallback);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
