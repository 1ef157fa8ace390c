/*
 * Abstract base for banner ad instances: reports the ad type as "banner" and ignores loading
 * timeouts, leaving loading and display to subclasses.
 */
package com.velsavan.ad.model.bo;

import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.po.Adunit;

public abstract class BannerInstance extends AdInstance {

    public BannerInstance(Adunit adunit, AdInstanceListener adInstanceListener) {
        super(adunit, adInstanceListener);
    }

    @Override
    public void handleLoadingTimeOut() {
    }

    @Override
    public String getAdType() {
        return "banner";
    }
}
