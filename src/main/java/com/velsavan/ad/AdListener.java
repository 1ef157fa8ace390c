package com.velsavan.ad;

/**
 * Hears the shows of interstitials and rewarded videos, by slot and custom params.
 */
public interface AdListener {
    void onAdOpened(String slot, String customParams);

    void onAdOpenFailed(String slot, String customParams);

    void onAdClosed(String slot, String customParams, boolean rewarded);
}
