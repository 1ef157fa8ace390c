/*
 * Edits a list of photos shown in a horizontal RecyclerView and previews the selected one in
 * recordImageView. The list comes from the "PHOTO" extra, or from PhotoRepository's shared list
 * when that extra is missing or empty. The adapter's photos and selectedPosition are the state
 * that every button handler reads and changes. Rotate and mirror change the selected Photo in
 * place and re-render it, while copy and remove also keep PhotoRepository.photosByPath in step.
 * Crop goes through CropPhotoActivity, and its result is applied in onActivityResult. Submit,
 * tapping main_layout and a finished removal all leave through onBackPressed, which returns the
 * edited list as the result.
 */
package com.quatatro.common.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatro.common.ui.MainRelativeLayout;
import com.prirovik.videorecorder.imagedecode.NormalImageDecodingDelegate;
import com.prirovik.zenutilis.Photo;

import app.ids.PermissionActivity;
import app.common.base.R;
import app.click.DebouncedClickListener;
import app.edit.photo.EditPhotoAdapter;
import app.edit.photo.EditPhotoRefresher;
import app.edit.photo.PhotoDragCallback;
import app.edit.photo.PhotoDragHelper;
import app.edit.photo.PhotoItemDecoration;
import video.image.BitmapLoader;
import app.support.PhotoRepository;
import app.storage2.AppUtils;
import app.ui.statusbar.StatusBarUtils;
import app.ads.promo.Analytics;
import app.support.ToastUtils;
import androidx.core.content.res.ResourcesCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditMainPhotoActivity extends PermissionActivity {
	public ImageView recordImageView;
	public MainRelativeLayout recordLayout;

	public RecyclerView photoList;
	public EditPhotoAdapter adapter;

	public boolean slideshowMode = false;
	/**
	 * Set once a removal happens and returned as the "remove" extra.
	 */
	public boolean removed = false;
	/**
	 * Decoder used by renderPhoto. It is always CENTER_INSIDE, whatever "FIT_TYPE" holds.
	 */
	public BitmapLoader scaleMode;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matches the request code 1 used by CropPhotoActivity's starters together with result
		// code 1.
		if (requestCode == 1 && resultCode == 1) {
			if (AppUtils.CollectionUtils.isPveMode()) {
				// In pve mode the crop activity worked on the repository's own Photo object, so
				// re-rendering the entry at the selected index is enough.
				renderPhoto(PhotoRepository.getInstance().photos.get(adapter.selectedPosition));
			} else {
				if (data != null && adapter != null) {
					Photo photo = data.getParcelableExtra("photo");
					EditPhotoAdapter adapter = this.adapter;
					List<Photo> photos = adapter.photos;
					int position = adapter.selectedPosition;
					if (position >= 0 && position < photos.size()) {
						// Removing and re-adding at the same index replaces the entry in place, so
						// the order of the other photos is unchanged.
						photos.remove(position);
						photos.add(position, photo);
						EditPhotoAdapter adapter1 = this.adapter;
						adapter1.photos = photos;
						adapter1.notifyDataSetChanged();
						renderPhoto(photo);
					}
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		List<Photo> data = adapter.photos;
		Intent intent = new Intent();
		intent.putExtra("PHOTO", (Serializable) data);
		// The result carries the list, the selected index and the removal flag; the result is set
		// before super.onBackPressed finishes the activity.
		intent.putExtra("position", adapter.selectedPosition);
		intent.putExtra("remove", removed);
		setResult(RESULT_OK, intent);
		// Any exception from the default back handling is swallowed, so the result set above is
		// kept.
		try {
			super.onBackPressed();
		} catch (Exception ignored) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_edit_main_photo);
		photoList = findViewById(R.id.photo_list);

		LinearLayout rotateLayout = findViewById(R.id.rotate_layout);
		LinearLayout flipLayout = findViewById(R.id.mirror_layout);
		LinearLayout copyLayout = findViewById(R.id.copy_layout);
		LinearLayout removeLayout = findViewById(R.id.remove_layout);

		View cropView = findViewById(R.id.crop_layout);
		cropView.setVisibility(View.VISIBLE);

		cropView.setOnClickListener(v -> {
			int pos = adapter.selectedPosition;
			if (AppUtils.CollectionUtils.isPveMode()) {
				Analytics.logEvent("pve_edit_single_crop");
				CropPhotoActivity.startCropAt(EditMainPhotoActivity.this, pos);
			} else {
				Analytics.logEvent("slideshow_edit_single_crop");
				List<Photo> photos = adapter.photos;
				if (photos != null && pos >= 0 && pos < photos.size()) {
					Photo selectedPhoto = photos.get(pos);
					CropPhotoActivity.startCrop(EditMainPhotoActivity.this, selectedPhoto);
				}
			}
		});

		recordLayout = findViewById(R.id.record_layout);
		recordImageView = findViewById(R.id.record_iv);

		rotateLayout.setOnClickListener(v -> {
			if (adapter != null && adapter.getSelectedPhoto() != null) {
				Analytics.logEvent(getString(R.string.event_edit_single_rotate));
				Photo photo = adapter.getSelectedPhoto();
				// Steps clockwise through 0, 90, 180 and 270, then wraps from 270 back to 0.
				int rotation = (photo.rotation + 90) % 360;
				photo.rotation = rotation;
				renderPhoto(photo);
			}
		});

		// 镜像
		flipLayout.setOnClickListener(v -> {
			if (adapter != null && adapter.getSelectedPhoto() != null) {
				Analytics.logEvent(getString(R.string.event_edit_single_mirror));
				Photo photo = adapter.getSelectedPhoto();
				boolean mirror = !photo.mirror;
				photo.mirror = mirror;
				renderPhoto(photo);
			}
		});
		removeLayout.setOnClickListener(new DebouncedClickListener(v -> {
			if (adapter != null) {
				Analytics.logEvent(getString(R.string.event_edit_single_remove));
				// Refuses to remove the last allowed photos: at 2 items in slideshowMode and at 1
				// item otherwise, showing a toast instead.
				if (adapter.getItemCount() == (slideshowMode ? 2 : 1)) {
					if (slideshowMode) {
						ToastUtils.showToast(R.string.slideshow_individual_atleasttwo);
					} else {
						ToastUtils.showToast(R.string.slideshow_individual_atleastone);
					}
				} else {
					EditPhotoAdapter photoAdapter = adapter;
					// Runs after the list has been updated: it marks the removal, previews the new
					// selection and leaves the screen 100 ms later.
					EditPhotoAdapter.SelectionListener removeListener = () -> {
						removed = true;
						Photo selectedPhoto = adapter.getSelectedPhoto();
						if (selectedPhoto != null) {
							renderPhoto(selectedPhoto);
						}

						photoList.postDelayed(this::onBackPressed, 100L);
					};
					int position = photoAdapter.selectedPosition;
					if (position >= 0 && position < photoAdapter.getItemCount()) {
						Photo photo = photoAdapter.photos.get(position);
						photo.selected = false;
						// drop the photo from the photos sharing its path
						ArrayList<Photo> samePathPhotos = PhotoRepository.getInstance().photosByPath.get(photo.getPath());
						if (samePathPhotos != null && !samePathPhotos.isEmpty() && samePathPhotos.contains(photo)) {
							samePathPhotos.remove(photo);
						}
						photoAdapter.photos.remove(position);
						// Selection moves to the previous item; for example, removing index 3
						// selects 2 and redraws that row.
						photoAdapter.selectedPosition--;
						photoAdapter.notifyItemRangeRemoved(position, 1);
						int newPosition = photoAdapter.selectedPosition;
						if (position != newPosition) {
							photoAdapter.notifyItemChanged(newPosition);
						}
						removeListener.onSelectionChanged();
					}
				}
			}
		}));
		copyLayout.setOnClickListener(v -> {
			if (adapter != null) {
				Analytics.logEvent(getString(R.string.event_edit_single_copy));
				EditPhotoAdapter photoAdapter = adapter;
				Photo photo = photoAdapter.getSelectedPhoto();
				int position;
				if (photo != null) {
					Photo copy = new Photo(photo);
					// The copy goes directly after the selected photo, or is appended when the
					// selected photo is last.
					if (photoAdapter.selectedPosition < photoAdapter.getItemCount() - 1) {
						photoAdapter.photos.add(photoAdapter.selectedPosition + 1, copy);
					} else {
						photoAdapter.photos.add(copy);
					}
					long currentTimeMillis = System.currentTimeMillis();
					// The copy gets a fresh timestamp and uses the source's resolved path as its
					// croppedPath, so it shows the same image.
					String sourcePath = photo.resolvePath(true);
					copy.timestamp = currentTimeMillis;
					copy.croppedPath = sourcePath;
					ArrayList<Photo> samePathPhotos = PhotoRepository.getInstance().photosByPath.get(copy.getPath());
					// The group for the copy's path is created if none exists, then the copy is
					// registered in it.
					if (samePathPhotos == null) {
						samePathPhotos = new ArrayList<>();
						PhotoRepository.getInstance().photosByPath.put(copy.getPath(), samePathPhotos);
					}
					samePathPhotos.add(copy);
					// Moves the selection onto the new copy; the list is then scrolled to it.
					photoAdapter.selectedPosition++;
					photoAdapter.notifyDataSetChanged();
					position = photoAdapter.selectedPosition;
				} else {
					position = -1;
				}
				if (position >= 0) {
					photoList.scrollToPosition(position);
				}
			}
		});

		photoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		if (photoList.getItemAnimator() != null) {
			// Zero durations make adds, removes, moves and changes appear at once, without
			// animation.
			photoList.getItemAnimator().setRemoveDuration(0L);
			photoList.getItemAnimator().setChangeDuration(0L);
			photoList.getItemAnimator().setAddDuration(0L);
			photoList.getItemAnimator().setMoveDuration(0L);
			photoList.addItemDecoration(new PhotoItemDecoration());
		}
		adapter = new EditPhotoAdapter();
		PhotoDragCallback dragCallback = new PhotoDragCallback(adapter);
		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragCallback);
		itemTouchHelper.attachToRecyclerView(photoList);
		photoList.setAdapter(adapter);
		photoList.addOnItemTouchListener(new PhotoDragHelper(this, photoList, dragCallback, itemTouchHelper));

		findViewById(R.id.main_layout).setOnClickListener(v -> onBackPressed());

		findViewById(R.id.submit_iv).setOnClickListener(v -> {
			Analytics.logEvent(getString(R.string.event_edit_single_done));
			onBackPressed();
		});

		Intent intent = getIntent();

		if (intent != null) {
			List<Photo> photos = (List<Photo>) intent.getSerializableExtra("PHOTO");
			if (photos == null || photos.size() == 0) {
				// With this fallback the adapter holds the repository's own list, so edits change
				// that list directly.
				photos = PhotoRepository.getInstance().photos;
			}

			adapter.photos = photos;
			adapter.notifyDataSetChanged();

			// 初始化和其他
			int position = intent.getIntExtra("position", -1);
			adapter.setSelectedPosition(position);
			// Puts the selected item at the left edge of the strip; position 0 needs no scroll.
			if (position != 0 && photoList.getLayoutManager() != null) {
				((LinearLayoutManager) photoList.getLayoutManager()).scrollToPositionWithOffset(position, 0);
			}

			intent.getIntExtra("FIT_TYPE", 1);
			recordImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			scaleMode = NormalImageDecodingDelegate.CENTER_INSIDE;

			recordImageView.postDelayed(new EditPhotoRefresher(this), 32L);

			intent.getFloatExtra("no_frame", -1.0f);
		}

		int color = ResourcesCompat.getColor(getResources(), R.color.bg, getTheme());
		StatusBarUtils.setColor(this, color);
	}

	/**
	 * Returns without drawing until the view has a size. For quarter turns the target size is
	 * swapped before decoding; for example, a 1080x720 view with rotation 90 decodes at 720x1080,
	 * and after rotating the bitmap it fits the landscape view. Rotation is applied first and the
	 * horizontal mirror second, and a bitmap needing neither is shown as decoded.
	 */
	public final void renderPhoto(Photo photo) {
		int width = recordImageView.getWidth();
		int height = recordImageView.getHeight();
		if (width == 0 || height == 0) {
			return;
		}

		Bitmap sourceBitmap;
		if (photo.rotation % 180 == 0) {
			sourceBitmap = scaleMode.loadBitmap(photo.resolvePath(true), width, height);
		} else {
			sourceBitmap = scaleMode.loadBitmap(photo.resolvePath(true), height, width);
		}

		if (photo.mirror || photo.rotation % 360 != 0) {
			Matrix matrix = new Matrix();
			if (photo.rotation % 360 != 0) {
				matrix.postRotate(photo.rotation % 360);
			}

			if (photo.mirror) {
				matrix.postScale(-1, 1);
			}

			// A new transformed bitmap is made only when the decode returned a bitmap that has not
			// been recycled.
			if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
				sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
				  sourceBitmap.getWidth(),
				  sourceBitmap.getHeight(),
				  matrix,
				  false);
			}
		}
		recordImageView.setImageBitmap(sourceBitmap);
	}
}
