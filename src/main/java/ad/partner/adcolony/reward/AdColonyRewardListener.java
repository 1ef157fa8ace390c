package ad.partner.adcolony.reward;

import app.ads.bridge.m_2;

/**
 * Has no members of its own. One shared instance is kept in AdColonyRewardedVideo.rewardListener.
 */
public final class AdColonyRewardListener implements m_2 {}
