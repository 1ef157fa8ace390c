/*
 * Holds one Google rewarded ad together with the context, ad unit ID and RewardCallback used
 * around it. The constructor starts loading at once, and each reload replaces the rewardedAd field
 * with a new instance. PromoDialogs and RewardedAdListener read and write these public fields
 * directly, so all three share this state.
 */
package app.ads.promo;

import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.brilano.storymaker.R;
import com.brilano.storymaker.widgets.dialog.CustomDialog;

public class RewardedAdHolder {

	public Context context;

	public RewardCallback callback;

	public RewardedAd rewardedAd;

	public String adUnitId;

	/**
	 * Set by onFreeUseSubscribeClick to the dialog that offered the ad.
	 */
	public Dialog freeUseDialog;

	public RewardedAdHolder(
			final Context context,
			final RewardCallback callback,
			final String adUnitId
	) {
		this.context = context;
		this.callback = callback;
		this.adUnitId = adUnitId;
		rewardedAd = loadRewardedAd(adUnitId);
	}

	/**
	 * Returns the new ad right away while loading continues asynchronously, so callers must check
	 * isLoaded before showing it. A successful load is logged. A failure is ignored, and the ad
	 * stays unloaded until the next reload.
	 */
	public final RewardedAd loadRewardedAd(final String adUnitId) {
		final RewardedAd rewardedAd = new RewardedAd(context, adUnitId);
		final RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
			@Override
			public void onRewardedAdLoaded() {
				// Ad successfully loaded.
				super.onRewardedAdLoaded();
				Analytics.logEvent("story_rewardvideo_resume_ad");
			}

			@Override
			public void onRewardedAdFailedToLoad(final int errorCode) {
				super.onRewardedAdFailedToLoad(errorCode);
			}
		};
		rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
		return rewardedAd;
	}

	/**
	 * Builds the dialog with the context passed in, not the held context.
	 */
	public void showSaveFailedDialog(final Context context) {
		final CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(context);
		dialogBuilder.message = context.getResources().getString(R.string.collage_video_savingfailed);
		dialogBuilder.positiveText = "Ok";
		dialogBuilder.positiveListener = DismissDialogListener.INSTANCE;
		dialogBuilder.build().show();
	}

	/**
	 * onRewardEarned fires when the user earns the reward. onRewardUnavailable fires when no
	 * loaded ad is ready or showing fails.
	 */
	public interface RewardCallback {
		void onRewardEarned();

		void onRewardUnavailable();
	}

}
