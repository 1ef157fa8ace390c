/*
 * Banner instance whose caching starts directly from checkAndCache once the partner is ready;
 * being loaded is enough for it to count as ready.
 */
package com.velsavan.ad.model.bo;

import android.view.View;

import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.po.Adunit;

public abstract class BannerInstanceV1 extends BannerInstance {
    public BannerInstanceV1(Adunit adunit, AdInstanceListener adInstanceListener) {
        super(adunit, adInstanceListener);
    }

    public abstract View getBanner();

    @Override
    public AdError checkAndCache() {
        if (!getPartnerManager().isPartnerIsReadyToUse(adunit.partner)) {
            AdError adError = AdError.zadCacheError(AdError.ERROR_CODE_PARTNER_NOT_INITIALIZED,
                    "Cache banner ad failed, because adunit - " + adunit.partner + " : " + adunit.id + " partner is not initialized.");
            cacheFailed(adError);
            return adError;
        }

        cache();
        return null;
    }

    @Override
    public void checkAndCacheImpl() {

    }

    @Override
    public boolean showImpl() {
        return true;
    }

    @Override
    public boolean isReady() {
        return isLoaded;
    }
}
