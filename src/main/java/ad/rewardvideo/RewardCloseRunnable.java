/*
 * Runs the delayed onAdClosed for the rewarded instance when RewardAdCallback's 300 ms post fires.
 */
package ad.rewardvideo;

public class RewardCloseRunnable implements Runnable {

  public final RewardAdCallback callback;

  public RewardCloseRunnable(RewardAdCallback callback) {

    this.callback = callback;
  }

  @Override
  public void run() {
    callback.loadListener.owner.onAdClosed();
  }
}
