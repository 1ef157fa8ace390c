package com.velsavan.ad;

/**
 * Hears the banner's height change; 0 when it is hidden.
 */
public interface AdBannerListener {
    void onAdHeightChanged(int height);
}
