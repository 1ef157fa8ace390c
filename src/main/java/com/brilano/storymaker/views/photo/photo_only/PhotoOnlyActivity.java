/*
 * Single-photo picker that lets the user browse albums and pick one photo, then hands its path
 * back to the calling activity as the "photo_path" extra with RESULT_OK. The activity is the view
 * for a ReplaceSelection presenter. The presenter pushes albums, photos, selection state and
 * refreshes through the callback methods, and user actions such as clear, album switch and done go
 * back to the presenter. Opening the album list hides the done, close and clear controls.
 * collapseAlbumList restores them according to whether a path is currently selected.
 */
package com.brilano.storymaker.views.photo.photo_only;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.R;
import com.brilano.storymaker.base.image.picker.Photo;

import app.storage2.AppUtils;
import ads.BaseActivity;
import app.story.core.adapter.AlbumAdapter;
import app.ui.adapter.ReplacePhotoAdapter;
import ads.BasePresenter;
import picker.Album;
import app.ads.promo.Analytics;
import app.story.replace.ReplaceSelection;
import app.story.replace.ReplaceSelectionCallback;
import app.story.replace.ReplaceSelectionPresenter;
import app.ui.touch.ClickListener;

import java.util.List;

public class PhotoOnlyActivity extends BaseActivity implements ReplaceSelectionCallback {
    public View emptyLayout;
    public LinearLayout okLayout;
    public ImageView mAlbumDirectionView;
    public TextView mAlbumNameView;
    public RecyclerView photoRecycler;
    public ReplacePhotoAdapter mAdapter;
    public TextView clearView;
    public ImageView closeView;
    public RecyclerView mAlbumRecycler;

    /**
     * Starts with request code 4353, so the caller must match that code in onActivityResult to
     * read the "photo_path" extra, and slides the screen in from the bottom.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PhotoOnlyActivity.class);
        activity.startActivityForResult(intent, 4353);
        activity.overridePendingTransition(R.anim.enter_from_bottom, 0);
    }

    @Override
    public void onBackPressed() {
        // The exit animation is overridden after dispatching back, so every exit path (close,
        // done, system back) slides the screen out to the top.
        getOnBackPressedDispatcher().onBackPressed();
        overridePendingTransition(0, R.anim.exit_from_top);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_only);

        LinearLayout albumLayout = findViewById(R.id.album_control_layout);
        mAlbumNameView = findViewById(R.id.album_name_tv);
        mAlbumDirectionView = findViewById(R.id.album_direction_iv);
        // The listener reads mAlbumRecycler, okLayout, closeView and clearView, which are assigned
        // further down; this works only because clicks arrive after onCreate has finished.
        albumLayout.setOnClickListener(v -> {
            Analytics.logEvent("story_album_list");
            if (mAlbumRecycler.getVisibility() == View.VISIBLE) {
                collapseAlbumList();
            } else {
                mAlbumRecycler.setVisibility(View.VISIBLE);
                mAlbumDirectionView.setSelected(true);
                okLayout.setVisibility(View.GONE);
                closeView.setVisibility(View.GONE);
                clearView.setVisibility(View.GONE);
            }

        });

        closeView = findViewById(R.id.photo_close_iv);
        clearView = findViewById(R.id.photo_clear_tv);
        closeView.setOnClickListener(v -> {
            Analytics.logEvent("story_album_close");
            onBackPressed();
        });
        clearView.setOnClickListener(v -> {
            Analytics.logEvent("story_album_clear");
            getPresenter().clear();
        });
        okLayout = findViewById(R.id.album_ok_layout);
        // Done returns a result only for a non-empty selected path; otherwise a toast is shown and
        // the screen stays open. setResult runs before onBackPressed so the result is recorded
        // before the activity finishes.
        okLayout.setOnClickListener(new ClickListener(v -> {
            Analytics.logEvent("story_album_done");
            String selectedData = getPresenter().getSelectedPath();
            if (!TextUtils.isEmpty(selectedData)) {
                Intent intent = new Intent();
                intent.putExtra("photo_path", selectedData);
                setResult(RESULT_OK, intent);
                onBackPressed();
            } else {
                AppUtils.CollectionUtils.showToast(R.string.album_toast_atleastone);
            }
        }));

        mAlbumRecycler = findViewById(R.id.album_rv);
        photoRecycler = findViewById(R.id.recycler_view);
        emptyLayout = findViewById(R.id.empty_layout);
        mAdapter = new ReplacePhotoAdapter(getPresenter());
        photoRecycler.setAdapter(mAdapter);
        getPresenter().setMode(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the album list is open, back only collapses it. super is not called, so the
        // activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && mAlbumRecycler.getVisibility() == View.VISIBLE) {
            collapseAlbumList();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public final void collapseAlbumList() {
        mAlbumRecycler.setVisibility(View.GONE);
        mAlbumDirectionView.setSelected(false);
        okLayout.setVisibility(View.VISIBLE);
        // Close and clear are mutually exclusive: close shows when nothing is selected, clear when
        // a path is selected.
        boolean isEmpty = TextUtils.isEmpty(getPresenter().getSelectedPath());
        closeView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        clearView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    private ReplaceSelection getPresenter() {
        return (ReplaceSelection) presenter;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // A null presenter is replaced by a default ReplaceSelectionPresenter, so getPresenter() is
        // non-null after this call.
        this.presenter = presenter != null ? (ReplaceSelection) presenter : new ReplaceSelectionPresenter(this);
    }

    @Override
    public void showPhotos(List<Photo> photos) {
        mAdapter.setData(photos);
        // Toggles between the empty placeholder and the photo grid, so exactly one of them is
        // visible.
        boolean isEmpty = AppUtils.CollectionUtils.isEmpty(photos);
        emptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        photoRecycler.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // Re-reads the selection from the presenter. The done button is marked selected only when
        // a path exists, and all grid cells are rebound so their selection marks match.
        runOnUiThread(() -> {
            boolean isEmpty = TextUtils.isEmpty(getPresenter().getSelectedPath());
            closeView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            clearView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            okLayout.setSelected(!isEmpty);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showAlbums(List<Album> albums) {
        // Each call builds a fresh AlbumAdapter; tapping an album passes its list position to the
        // presenter, which is then initialized and supplies the title shown in the header.
        runOnUiThread(() -> {
            AlbumAdapter adapter = new AlbumAdapter();
            adapter.onItemClickListener = (view, position) -> {
                Analytics.logEvent("story_album_album_name");
                Analytics.logEvent("story_album_add_albumswitch");
                if (presenter != null) {
                    getPresenter().setSelectedIndex(position);
                }
            };
            mAlbumRecycler.setAdapter(adapter);
            adapter.setData(albums);
            getPresenter().initialize(this);
            mAlbumNameView.setText(getPresenter().getTitle());
        });
    }

    @Override
    public void refresh() {
        // Collapses the album list first, so the controls reflect the current selection, then
        // updates the title and re-initializes the presenter.
        runOnUiThread(() -> {
            collapseAlbumList();
            mAlbumNameView.setText(getPresenter().getTitle());
            getPresenter().initialize(this);
        });
    }
}
