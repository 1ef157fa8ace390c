/*
 * Show callbacks for one display of a holder's rewarded ad. It records whether a reward was
 * earned, so closing without one logs an extra event. Every close reloads a new ad into the
 * holder. Earning and show failure are passed on to the holder's RewardCallback.
 */
package app.ads.promo;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

public class RewardedAdListener extends RewardedAdCallback {

	public final RewardedAdHolder holder;

	public boolean rewarded;

	public RewardedAdListener(final RewardedAdHolder holder) {
		this.rewarded = false;
		this.holder = holder;
	}

	@Override
	public void onRewardedAdClosed() {
		// Ad closed.
		super.onRewardedAdClosed();
		Analytics.logEvent("story_rewardvideo_close");
		if (!rewarded) {
			Analytics.logEvent("story_rewardvideo_close_ad");
		}
		// Replacing the shown ad keeps a fresh one loading for the next offer.
		holder.rewardedAd = holder.loadRewardedAd(holder.adUnitId);
	}

	@Override
	public void onUserEarnedReward(final RewardItem reward) {
		// User earned reward.
		rewarded = true;
		if (holder.callback != null) {
			holder.callback.onRewardEarned();
		}
	}

	@Override
	public void onRewardedAdFailedToShow(int errorCode) {
		// Ad failed to display.
		super.onRewardedAdFailedToShow(errorCode);
		if (holder.callback != null) {
			holder.callback.onRewardUnavailable();
		}
	}
}
