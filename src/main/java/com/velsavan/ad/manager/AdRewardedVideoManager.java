/*
 * Singleton ad-type manager for rewarded video. When init runs, it is given the rewarded video
 * placement map from AdConfigManager, and it reports its type as rewardedVideo.
 */
package com.velsavan.ad.manager;

import app.ad.placement.AdTypeManager;

public class AdRewardedVideoManager extends AdTypeManager
{
    public static final AdRewardedVideoManager instance = new AdRewardedVideoManager();

    public static AdRewardedVideoManager getInstance() {
        return instance;
    }

    public void init() {
        super.initWithConfig(AdConfigManager.getInstance().getRewardedVideoAdPlacementMap());
    }

    @Override
    public String getAdType() {
        return "rewardedVideo";
    }
}
