/*
 * Receives the rewarded-video load result for one ByteDanceRewardedInstance. A failure is logged
 * with the adunit id and its message is passed to onAdLoadFailed. A success is stored in loadedAd
 * with a RewardAdCallback attached.
 */
package ad.rewardvideo;

import com.velsavan.ad.common.LogTool;

import app.util.text.format.LogMessageBuilder;
import ads.util.b;
import e.h.a.b.l_2;
import e.h.a.b.p;
import e.h.a.b.t.d0.b.f_2;
import e.h.a.b.t.d0.b.g_2;

/**
 * Reward video ad load callback
 */
public class RewardLoadListener implements l_2.b {

  public final ByteDanceRewardedInstance owner;

  public RewardLoadListener(ByteDanceRewardedInstance owner) {

    this.owner = owner;
  }

  @Override
  public void a(int code, String message) {
    LogTool.e("ZAD:",
        LogMessageBuilder.newBuilderWith("loadRewardVideoAd for ")
            .append(owner.adunit.id)
            .append(" failed with error, code:")
            .append(code)
            .append(" message: ")
            .append(message)
            .toString());
    owner.onAdLoadFailed(message);
  }

  @Override
  public void a(p rewardedAd) {
    owner.loadedAd = rewardedAd;   // 使用地方一定要判null
    RewardAdCallback fullScreenContentCallback = new RewardAdCallback(this);
    g_2 loadedRewardAd = (g_2) rewardedAd;
    // The callback is attached before onAdLoadSucceed, so open, reward and close events are routed
    // to the owner once it shows the ad.
    loadedRewardAd.d = fullScreenContentCallback;
    owner.onAdLoadSucceed();

    // Only when ads.util.b.e() is true, a new thread runs f_2 with the loaded ad and 0, after the
    // owner has been notified.
    if (b.e()) {
      Thread thread = new Thread(
          new f_2(loadedRewardAd, 0));
      thread.start();
    }
  }

}
