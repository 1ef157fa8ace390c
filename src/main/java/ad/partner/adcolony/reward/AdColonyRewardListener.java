package ad.partner.adcolony.reward;

import app.ads.bridge.AdColonyReward;
import app.ads.bridge.m_2;

/**
 * One shared instance is kept in AdColonyRewardedVideo.rewardListener. A successful reward goes to
 * the rewarded instance of its zone.
 */
public final class AdColonyRewardListener implements m_2 {
  @Override
  public void a(AdColonyReward reward) {
    AdColonyRewardedVideo instance = AdColonyRewardedVideo.instances.get(reward.getZoneID());
    if (instance != null && reward.success()) {
      instance.onAdRewarded();
    }
  }
}
