package com.velsavan.ad.model;

import com.velsavan.ad.model.bo.AdError;
import com.velsavan.ad.model.bo.AdInstance;

/**
 * Callbacks through which an AdInstance reports load success or failure, clicks, opening, closing,
 * failed opening and rewards; every method passes that instance as the sender.
 */
public interface AdInstanceListener {
    void onAdLoadSucceed(AdInstance sender);
    void onAdLoadFailed(AdInstance sender, AdError error);
    void onAdClicked(AdInstance sender);
    void onAdOpened(AdInstance sender);
    void onAdClosed(AdInstance sender);
    void onAdOpenFailed(AdInstance sender);

    void onAdRewarded(AdInstance sender);
}
