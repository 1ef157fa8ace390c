/*
 * Interstitial ad manager singleton that hands AdConfigManager's interstitial placement map to its
 * base class and reports "interstitial" as its type. Call init after AdConfigManager.init.
 */
package com.velsavan.ad.manager;

import app.ad.placement.AdTypeManager;

/**
 * 插页广告管理类
 */
public class AdInterstitialManager extends AdTypeManager {
    
    public static final AdInterstitialManager instance = new AdInterstitialManager();

    public static AdInterstitialManager getInstance() {
        return instance;
    }

    public void init() {
        initWithConfig(AdConfigManager.getInstance().getInterstitialAdPlacementMap());
    }

    @Override
    public String getAdType() {
        return "interstitial";
    }
}
