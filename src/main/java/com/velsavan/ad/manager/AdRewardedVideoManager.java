package com.velsavan.ad.manager;

import app.ad.init.core.BaseAdManager;

/**
 * Rewarded-video placements are configured through the shared BaseAdManager logic.
 */
public class AdRewardedVideoManager extends BaseAdManager
{
    public static final AdRewardedVideoManager instance = new AdRewardedVideoManager();

    public static AdRewardedVideoManager getInstance() {
        return instance;
    }

    public void init() {
        // Call only after AdConfigManager holds the placement map.
        super.initWithConfig(AdConfigManager.getInstance().getRewardedVideoAdPlacementMap());
    }

    @Override
    public String getAdType() {
        return "rewardedVideo";
    }
}
