/*
 * Static helpers for in-app prompts: an update dialog driven by the version listed on the store
 * page, a rewarded-ad offer flow, a reward success message and red text highlighting.
 * checkForUpdate fetches the listed version on a background task, then back on the main thread
 * shows the update dialog unless the version is empty, "Varies with device" or equal to "1.2.0".
 * The day of the last shown dialog is stored in preferences under "update", so the check runs at
 * most once per day. UpdateCheckCallback reports checks that end without a dialog and dialogs the
 * user declines.
 */
package app.ads.promo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.brilano.storymaker.R;
import com.brilano.storymaker.widgets.dialog.CustomDialog;
import com.brilano.storymaker.widgets.dialog.LoadingDialog;

import app.storage2.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class PromoDialogs {

	/**
	 * Shows each {…} part in red, with the braces removed. The output drops all braces at once,
	 * while the loop strips one pair per pass from a working copy, so start is an offset in
	 * brace-free text. For example, "a{bc}d" becomes "abcd": start is 1 and end is 4, so the span
	 * covers indices 1 to 3 exclusive, which is "bc".
	 */
	public static CharSequence highlightText(final String text) {
		if (TextUtils.isEmpty(text)) {
			return text;
		}
		final String out = text.replaceAll("[{]", "").replaceAll("[}]", "");
		final SpannableString spannableString = new SpannableString(out);
		String in = text;
		while (in.contains("{")) {
			final int start = in.indexOf("{");
			final int end = in.indexOf("}");
			// Covers a '}' before the next '{' and a missing '}' (where indexOf gives -1).
			// Highlighting stops and the working copy is returned as plain text, with later braces
			// still in it and no colour.
			if (start >= end) {
				return in;
			} else {
				in = in.substring(0, start) + in.substring(start + 1, end) + in.substring(end + 1, in.length());
			}
			final ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
			spannableString.setSpan(span, start, end - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannableString;
	}

	/**
	 * Shows the update dialog for a version the caller already has, with no daily check. It stores
	 * time under "update", the key checkForUpdate compares with the current yyyy_MM_dd day, so
	 * time suppresses that day's check only if it uses the same format.
	 */
	public static void showUpdateDialog(
			final Activity activity,
			final String time,
			final String version
	) {
		if (!activity.isDestroyed()
				&& !TextUtils.isEmpty(version)
				&& !TextUtils.equals(version, "Varies with device")
				&& !TextUtils.equals("1.2.0", version)) {
			final CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(activity);
			final View updateView = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);
			dialogBuilder.contentView = updateView;
			final CustomDialog dialog = dialogBuilder.build();
			updateView.findViewById(R.id.close_iv).setOnClickListener(new CloseDialogListener(dialog));
			updateView.findViewById(R.id.not_now_tv).setOnClickListener(new NotNowListener(dialog));
			updateView.findViewById(R.id.update_tv).setOnClickListener(view -> {
				dialog.dismiss();
				AppUtils.CollectionUtils.openMarket(activity, "com.brilano.storymaker");
			});
			dialog.show();
			AppUtils.CollectionUtils.putString(activity, "update", time);
		}
	}

	public static int getRewardAdCount(final Context context) {
		// Reads the stored int "reward_ad" and falls back to 5 when nothing is stored.
		return AppUtils.CollectionUtils.getInt(context, "reward_ad", 5);
	}

	public static void checkForUpdate(final Activity activity, final UpdateCheckCallback callback) {

		final String cachedCheckDate = AppUtils.CollectionUtils.getString(activity, "update", "");
		final long timestamp = System.currentTimeMillis();
		// Uses the default locale and time zone, so a new day starts at local midnight.
		final String curCheckDate = new SimpleDateFormat("yyyy_MM_dd").format(new Date(timestamp));

		// Check at most once per day
		if (TextUtils.equals(cachedCheckDate, curCheckDate)) {
			return;
		}
		// This listener runs in onPostExecute on the main thread, so building the dialog here is
		// allowed. If the activity was destroyed meanwhile, nothing is shown and the callback is
		// not called.
		final VersionFetchTask task = new VersionFetchTask(version -> {
			if (!activity.isDestroyed()) {
				if (TextUtils.isEmpty(version) || TextUtils.equals(version, "Varies with device")) {
					if (callback != null) {
						callback.onFinished();
					}
				} else if (!TextUtils.equals("1.2.0", version)) {
					final CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(activity);
					final View updateView = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);
					dialogBuilder.contentView = updateView;
					final CustomDialog dialog = dialogBuilder.build();
					updateView.findViewById(R.id.close_iv).setOnClickListener(view -> {
						dialog.dismiss();
						if (callback != null) {
							callback.onFinished();
						}
					});
					updateView.findViewById(R.id.not_now_tv).setOnClickListener(view -> {
						dialog.dismiss();
						if (callback != null) {
							callback.onFinished();
						}
					});
					updateView.findViewById(R.id.update_tv).setOnClickListener(view -> {
						dialog.dismiss();
						final String pkg = activity.getPackageName();
						final Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + pkg);
						// This path does not call the callback. The return from the store arrives
						// in the activity's onActivityResult with request code 4113.
						activity.startActivityForResult(
								new Intent(Intent.ACTION_VIEW, uri),
								4113
						);
					});
					dialog.show();
					// The day is saved only when a dialog is shown. An empty result or a matching
					// version lets the check run again on the next call that same day.
					AppUtils.CollectionUtils.putString(activity, "update", curCheckDate);
				} else {
					if (callback != null) {
						callback.onFinished();
					}
				}
			}
		});
		task.execute();
	}

	public static void onFreeUseCloseClick(final CustomDialog dialog, final View button) {
		dialog.dismiss();
		Analytics.logEvent("story_settings_freeuse_close");
	}

	/**
	 * Logs the click, then does nothing more unless the context is a live Activity. Otherwise it
	 * shows a non-cancelable loading dialog for 3 seconds, then either shows the loaded rewarded
	 * ad or reports onRewardUnavailable and starts a new load.
	 */
	public static void onFreeUseSubscribeClick(
			final Context context,
			final View button,
			final RewardedAdHolder rewardedAd,
			final CustomDialog dialog,
			final View view
	) {
		Analytics.logEvent("story_settings_freeuse_subscribe");
		if (context instanceof Activity) {
			if (!((Activity) context).isDestroyed()) {
				final LoadingDialog loadingDialog = new LoadingDialog(context);
				loadingDialog.setCancelable(false);
				loadingDialog.setCanceledOnTouchOutside(false);
				loadingDialog.show();
				// The destroyed check is repeated because the activity can end during the 3-second
				// wait.
				button.postDelayed(() -> {
					if (!((Activity) context).isDestroyed()) {
						loadingDialog.dismiss();
						if (rewardedAd != null) {
							// The holder's own context must also be an Activity, because showing
							// the ad takes one.
							if (rewardedAd.rewardedAd.isLoaded() && rewardedAd.context instanceof Activity) {
								final RewardedAdListener callback = new RewardedAdListener(rewardedAd);
								rewardedAd.rewardedAd.show((Activity) rewardedAd.context, callback);
							} else {
								if (rewardedAd.callback != null) {
									rewardedAd.callback.onRewardUnavailable();
								}
								rewardedAd.rewardedAd = rewardedAd.loadRewardedAd(rewardedAd.adUnitId);
							}
							// The offering dialog is recorded on the holder on both paths, whether
							// the ad was shown or not.
							rewardedAd.freeUseDialog = dialog;
						}
					}
				}, 3000);
			}
		}
	}

	public static void showGetUsesSuccess(final Activity activity) {
		if (activity.isDestroyed()) {
			return;
		}
		final CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(activity);
		// Braces in the string resource mark the parts that highlightText colours red.
		dialogBuilder.message = highlightText(activity.getResources().getString(R.string.main_toast_getuses_success));
		dialogBuilder.positiveText = "OK";
		dialogBuilder.positiveListener = DismissListener.INSTANCE;
		dialogBuilder.build().show();
	}

}
