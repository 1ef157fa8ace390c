/*
 * Replacement picker that shows a photos tab and a videos tab in a ViewPager2 over one shared
 * ReplaceSelection presenter, and returns the chosen path as the "photo_path" extra with
 * RESULT_OK. The boolean "video" launch extra picks the starting tab, and each tab is a
 * PickerFragment that receives photo lists and selection refreshes through the presenter
 * callbacks. An album overlay switches the album the presenter lists and hides the done, close and
 * clear controls while it is open. For users who are not premium, a banner ad is loaded into the
 * ad container once the screen is created.
 */
package com.brilano.storymaker.views.photo.replace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brilano.storymaker.R;
import com.brilano.storymaker.base.image.picker.Photo;

import app.storage2.AppUtils;
import ads.BaseActivity;
import app.story.core.adapter.AlbumAdapter;
import app.story.core.adapter.PhotoPagerAdapter;
import ads.BasePresenter;
import picker.Album;
import app.ads.promo.Analytics;
import app.ads.promo.BannerAdLoader;
import app.photo.picker.PickerFragment;
import app.story.replace.ReplaceSelection;
import app.story.replace.ReplaceSelectionCallback;
import app.story.replace.ReplaceSelectionPresenter;
import app.story.replace.ReplaceTabListener;
import app.premium.BillingManager;
import app.ui.touch.ClickListener;

import java.util.List;

public class ReplacePhotoActivity extends BaseActivity implements ReplaceSelectionCallback {

    public PhotoPagerAdapter pagerAdapter;
    /**
     * Indexed by pager position in the TabLayoutMediator: position 0 is the photos tab and 1 the
     * videos tab, so the pager must not report more items than this array holds.
     */
    public static final int[] tabTitles = new int[]{R.string.album_tab_photos, R.string.album_tab_videos};
    public TextView mAlbumNameView;
    public TextView clearView;
    public ImageView mAlbumDirectionView;
    public ImageView closeView;
    public FrameLayout albumLayout;
    public RecyclerView albumRecycler;
    public LinearLayout okLayout;
    public ViewPager2 viewPager;

    /**
     * Starts with request code 257, so the caller must match that code in onActivityResult to read
     * "photo_path". The "video" flag decides which tab opens first.
     */
    public static void start(Activity activity, int index, boolean video) {
        Intent intent = new Intent(activity, ReplacePhotoActivity.class);
        intent.putExtra("ReplacePhotoActivity", index);
        intent.putExtra("video", video);
        activity.startActivityForResult(intent, 257);
        activity.overridePendingTransition(R.anim.enter_from_bottom, 0);
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        overridePendingTransition(0, R.anim.exit_from_top);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_replace_photo);

        LinearLayout albumControlLayout = findViewById(R.id.album_control_layout);
        mAlbumNameView = findViewById(R.id.album_name_tv);
        mAlbumDirectionView = findViewById(R.id.album_direction_iv);
        // Toggles the whole albumLayout overlay rather than just the list. The listener reads
        // fields that are assigned later in onCreate, which is fine because clicks only arrive
        // after onCreate has returned.
        albumControlLayout.setOnClickListener(v -> {
            Analytics.logEvent("story_album_list");
            if (this.albumLayout.getVisibility() == View.VISIBLE) {
                collapseAlbumList();
            } else {
                this.albumLayout.setVisibility(View.VISIBLE);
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
        // No result is set unless the selected path is non-empty; for an empty selection a toast
        // is shown and the screen stays open. setResult must come before onBackPressed so the
        // result is recorded before finishing.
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
        albumLayout = findViewById(R.id.album_layout);
        albumRecycler = findViewById(R.id.album_rv);
        // A tap on the overlay that no album item consumes closes the overlay.
        albumLayout.setOnClickListener(v -> collapseAlbumList());
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        View indicator1 = findViewById(R.id.indicator1);
        View indicator2 = findViewById(R.id.indicator2);
        // The pager adapter's fragments collection is what showPhotos and showLoading later use to
        // reach each tab's PickerFragment.
        pagerAdapter = new PhotoPagerAdapter(this, getPresenter());
        viewPager.setAdapter(pagerAdapter);

        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(tabTitles[position]));
        mediator.attach();
        // ReplaceTabListener receives both indicator views and is notified of every page change.
        viewPager.registerOnPageChangeCallback(new ReplaceTabListener(this, indicator1, indicator2));
        // For example, a launch with video=true opens page 1 (the videos tab); a missing or false
        // flag opens page 0 (photos).
        int index = getIntent().getBooleanExtra("video", false) ? 1 : 0;
        viewPager.setCurrentItem(index);

        Analytics.logEvent("story_album_visit");

        // 展示广告
        if (!BillingManager.getInstance().isPremium()) {
            // The initialization callback is empty and loadBanner is called right away, so the
            // banner request does not wait for initialization to finish.
            MobileAds.initialize(this, initializationStatus -> {
            });
            new BannerAdLoader().loadBanner((ViewGroup) findViewById(R.id.ad_banner_container), 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the album overlay is open, back only collapses it. super is skipped, so the
        // activity does not finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && albumLayout.getVisibility() == View.VISIBLE) {
            collapseAlbumList();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public final void collapseAlbumList() {
        albumLayout.setVisibility(View.GONE);
        mAlbumDirectionView.setSelected(false);
        okLayout.setVisibility(View.VISIBLE);
        // Close shows only with no selection and clear only with one, so exactly one of them is
        // visible after collapsing.
        boolean isEmpty = TextUtils.isEmpty(getPresenter().getSelectedPath());
        closeView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        clearView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    private ReplaceSelection getPresenter() {
        return (ReplaceSelection) presenter;
    }


    @Override
    public void setPresenter(BasePresenter presenter) {
        this.presenter = presenter != null ? (ReplaceSelection) presenter : new ReplaceSelectionPresenter(this);
    }

    @Override
    public void showPhotos(List<Photo> photos) {
        runOnUiThread(() -> {
            // Stops the delayed retries below once the activity is destroyed, so showPhotos does
            // not keep rescheduling itself forever.
            if (isDestroyed()) {
                return;
            }
            // Only the currently visible tab receives the list. If its fragment is not created
            // yet, the call is retried every 50 ms until it is.
            PickerFragment pageFragment = pagerAdapter.fragments.get(viewPager.getCurrentItem());
            if (pageFragment == null) {
                // viewPager还没创建page，稍后再试一次
                viewPager.postDelayed(() -> showPhotos(photos), 50);
            } else {
                pageFragment.updatePhotos(photos);
            }
        });
    }

    @Override
    public void showLoading() {
        runOnUiThread(() -> {
            boolean isEmpty = TextUtils.isEmpty(getPresenter().getSelectedPath());
            closeView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            clearView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            okLayout.setSelected(!isEmpty);
            // Unlike showPhotos, this walks every page, so selection marks stay consistent on both
            // tabs; pages whose fragment or adapter does not exist yet are skipped.
            for (int i = 0; i < pagerAdapter.getItemCount(); i++) {
                PickerFragment pageFragment = pagerAdapter.fragments.get(i);
                if (pageFragment != null && pageFragment.adapter != null) {
                    pageFragment.adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void showAlbums(List<Album> albums) {
        runOnUiThread(() -> {
            AlbumAdapter adapter = new AlbumAdapter();
            // Album taps forward the list position to the presenter, guarded against a null
            // presenter; the presenter is then initialized with this callback and supplies the
            // header title.
            adapter.onItemClickListener = (view, position) -> {
                Analytics.logEvent("story_album_album_name");
                Analytics.logEvent("story_album_add_albumswitch");
                if (presenter != null) {
                    getPresenter().setSelectedIndex(position);
                }
            };
            albumRecycler.setAdapter(adapter);
            adapter.setData(albums);
            getPresenter().initialize(this);
            mAlbumNameView.setText(getPresenter().getTitle());
        });
    }

    @Override
    public void refresh() {
        runOnUiThread(() -> {
            // Collapsing first restores the done, close and clear controls from the current
            // selection before the title is updated and the presenter re-initialized.
            collapseAlbumList();
            mAlbumNameView.setText(getPresenter().getTitle());
            getPresenter().initialize(this);
        });
    }
}
