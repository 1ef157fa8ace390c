/*
 * Shows one photo in a crop view with a row of size presets. In pve mode the photo is the entry at
 * the "pos" index of PhotoRepository's shared list, and otherwise it is the parcelable extra keyed
 * "CropPhotoActivity". onCreate restores any saved crop rect, mode and preset, then loads the
 * image through LoadImageTask on the crop view's executor. Cancel, confirm and preset changes are
 * handled by listener classes that are given this activity. Both static starters use request code
 * 1, which EditMainPhotoActivity.onActivityResult checks.
 */
package com.quatatro.common.edit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.prirovik.zenutilis.Photo;
import com.prirovik.zenutilis.crop.CropImageView;
import com.prirovik.zenutilis.crop.size.CropSizeView;

import app.ids.PermissionActivity;
import app.common.base.R;
import app.edit.photo.CropCancelClickListener;
import app.edit.photo.CropConfirmClickListener;
import app.edit.photo.CropErrorIgnorer;
import app.edit.photo.CropModeListener;
import app.support.PhotoRepository;
import app.media.support.crop.LoadImageTask;
import app.storage2.AppUtils;
import app.ads.promo.Analytics;

import java.io.File;

/**
 * 单张 crop
 */
public class CropPhotoActivity extends PermissionActivity {
	/**
	 * In pve mode this is the same object held in PhotoRepository's list, so any change to its
	 * fields is seen through that list too.
	 */
	public Photo photo; // the photo being cropped

	public View processingView;
	public CropSizeView cropSizeView;
	public CropImageView cropImageView;
	public Handler handler = new Handler();

	@Override
	public void onBackPressed() {
		// While either flag is set, back presses are swallowed, so the activity is not finished
		// under a running load or crop.
		if (cropImageView.isLoading.get() || cropImageView.isCropping.get()) {
			// busy loading or cropping, ignore back press
		} else {
			super.onBackPressed();
			if (AppUtils.CollectionUtils.isPveMode()) {
				Analytics.logEvent("pve_edit_crop_back");
			} else {
				Analytics.logEvent("slideshow_edit_crop_back");
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (AppUtils.CollectionUtils.isPveMode()) {
			// The -1 default means a missing "pos" extra finishes the activity before any layout
			// is set.
			int pos = getIntent().getIntExtra("pos", -1);
			if (pos < 0) {
				finish();
				return;
			}
			Analytics.logEvent("pve_edit_crop_visit");
			photo = PhotoRepository.getInstance().photos.get(pos);
		} else {
			Analytics.logEvent("slideshow_edit_crop_visit");
			photo = getIntent().getParcelableExtra("CropPhotoActivity");
			if (photo == null) {
				finish();
				return;
			}
		}

		setContentView(R.layout.activity_crop);
		cropImageView = findViewById(R.id.crop_image_view);
		processingView = findViewById(R.id.rl_processing);
		Uri uri = Uri.fromFile(new File(photo.getPath()));
		RectF initialCropRect = null;
		cropSizeView = findViewById(R.id.crop_size_view);

		// A saved rect counts only if its bottom or right edge is positive, so an all-zero rect
		// falls back to FREE mode with no initial rect.
		if (photo.cropRect != null && (photo.cropRect.bottom > 0 || photo.cropRect.right > 0)) {
			cropImageView.setCropMode(photo.cropMode);
			initialCropRect = photo.cropRect;
			// photo.flags holds the preset position that is checked again in cropSizeView.
			cropSizeView.setCheckedPosition(photo.flags);
		} else {
			cropImageView.setCropMode(CropImageView.CropMode.FREE);
		}

		CropErrorIgnorer loadCallback = new CropErrorIgnorer(this);
		if (initialCropRect == null) {
			// The zero frame scale is applied only when there is no saved rect to restore.
			cropImageView.setInitialFrameScale(0.0F);
		}
		// load the image in the background, restoring the saved crop rect if there is one
		cropImageView.executor.submit(new LoadImageTask(cropImageView, uri, initialCropRect, false, loadCallback));

		findViewById(R.id.rl_title);
		View ivClose = findViewById(R.id.iv_close);
		View ivDone = findViewById(R.id.iv_done);
		// The two title bars are exclusive: pve mode shows iv_close and iv_done, and other modes
		// show rl_title2 with iv_close2 and iv_done2.
		findViewById(R.id.rl_title2).setVisibility(AppUtils.CollectionUtils.isPveMode() ? View.GONE : View.VISIBLE);
		ivClose.setVisibility(AppUtils.CollectionUtils.isPveMode() ? View.VISIBLE : View.GONE);
		ivDone.setVisibility(AppUtils.CollectionUtils.isPveMode() ? View.VISIBLE : View.GONE);

		cropSizeView.setOnCheckedListener(new CropModeListener(this));
		findViewById(R.id.iv_close).setOnClickListener(new CropCancelClickListener(this));
		findViewById(R.id.iv_close2).setOnClickListener(view -> {
			Analytics.logEvent("slideshow_edit_crop_cancel");
			finish();
		});
		CropConfirmClickListener listener = new CropConfirmClickListener(this);
		// Both done buttons share one confirm listener, so confirming behaves the same in either
		// mode.
		findViewById(R.id.iv_done).setOnClickListener(listener);
		findViewById(R.id.iv_done2).setOnClickListener(listener);
	}

	public static void startCropAt(final Activity activity, final int recyclerViewPosition) {
		Intent intent = new Intent(activity, CropPhotoActivity.class);
		intent.putExtra("pos", recyclerViewPosition);
		activity.startActivityForResult(intent, 1);
	}

	public static void startCrop(final Activity activity, final Photo clickedPhoto) {
		Intent intent = new Intent(activity, CropPhotoActivity.class);
		intent.putExtra("CropPhotoActivity", clickedPhoto);
		activity.startActivityForResult(intent, 1);
	}

	/**
	 * Logs the done event and then the preset name. Position 0, or any position not listed, keeps
	 * the default of "custom" in pve mode or "free" otherwise; for example, position 3 in
	 * slideshow mode logs "slideshow_edit_crop_story".
	 */
	public static void trackCropDone(CropPhotoActivity activity) {
		Analytics.logEvent(AppUtils.CollectionUtils.isPveMode() ?
		  "pve_edit_crop_done" : "slideshow_edit_crop_done");

		String toolName = AppUtils.CollectionUtils.isPveMode() ? "custom" : "free";
		switch (activity.cropSizeView.getCheckedPosition()) {
			case 1:
				toolName = "square";
				break;
			case 2:
				toolName = "rec";
				break;
			case 3:
				toolName = "story";
				break;
			case 4:
				toolName = "youtube";
				break;
			case 5:
				toolName = "tiktok";
				break;
			case 6:
				toolName = "threefour";
				break;
			case 7:
				toolName = "threetwo";
				break;
		}
		Analytics.logEvent((AppUtils.CollectionUtils.isPveMode() ? "pve_edit_crop_" : "slideshow_edit_crop_") + toolName);
	}
}
