/*
 * Forwards a shown rewarded ad's open, reward and close events to its ByteDanceRewardedInstance.
 * On close it clears loadedAd at once but posts onAdClosed to run 300 ms later through
 * RewardCloseRunnable.
 */
package ad.rewardvideo;

import android.os.Handler;

import com.velsavan.ad.common.LogTool;

import e.h.a.b.p;

public class RewardAdCallback implements p.a {
  public final RewardLoadListener loadListener;

  public RewardAdCallback(RewardLoadListener loadListener) {
    this.loadListener = loadListener;
  }

  // ad shown
  public void b() {
    loadListener.owner.onAdOpened();
  }

  // ad closed
  public void a() {
    LogTool.e("ZAD:", "Bytedance RV onAdClose, wait 300ms then notify adclose");
    loadListener.owner.loadedAd = null;
    // new Handler() binds to the calling thread's looper, so this close event must arrive on a
    // thread that has one.
    new Handler().postDelayed(new RewardCloseRunnable
        (this), 300l);
  }

  // reward verified
  public void a(boolean rewardVerify, int rewardAmount, String rewardName) {
    LogTool.e("ZAD:",
        "Bytedance RV onRewardVerify, verified:" + rewardVerify + " code: " + rewardAmount
            + " message: "
            + rewardName
    );
    // onAdRewarded is called whatever rewardVerify is; the flag, amount and name are only logged.
    loadListener.owner.onAdRewarded();
  }

}
