/*
 * Lets the user pick items from two tabs, photos and videos, up to a limit, and returns their
 * paths to the caller. start launches it for a result, with the limit as an extra. The presenter
 * is cast to PhotoSelection throughout and holds the selection. It reports back through
 * SelectionCallback methods, and each of those posts its UI work with runOnUiThread. A ViewPager2
 * holds PickerFragment pages, and an overlay album list switches the source folder. The done
 * button returns the selected paths under "photo_path" with RESULT_OK.
 */
package com.brilano.storymaker.views.photo.album;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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

import ads.BaseActivity;
import app.story.core.adapter.AlbumAdapter;
import app.story.core.adapter.AlbumPagerAdapter;
import ads.BasePresenter;
import picker.Album;
import app.ads.promo.Analytics;
import app.ads.promo.BannerAdLoader;
import app.photo.picker.PickerFragment;
import app.story.album.AlbumTabListener;
import app.story.album.PhotoSelection;
import app.story.album.PhotoSelectionPresenter;
import app.story.album.SelectionCallback;
import app.ui.touch.ClickListener;
import app.premium.BillingManager;
import app.storage2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumActivity extends BaseActivity implements SelectionCallback {

    public static final String TAG = PhotoAlbumActivity.class.getSimpleName();

    public FrameLayout albumLayout;
    public RecyclerView albumList;
    public ViewPager2 viewPager;
    public TextView albumName;
    public ImageView albumDirection;
    public LinearLayout okLayout;
    public ImageView closeButton;
    public TextView clearButton;
    public TextView numText;
    public View divider;
    public AlbumPagerAdapter pagerAdapter;
    /**
     * This is the selection limit from the launching intent. It is 0 when the extra is missing and
     * is shown as the denominator of the counter.
     */
    public int maxCount;

    /**
     * The TabLayoutMediator reads this array by page position, so each pager page needs an entry
     * here.
     */
    public static final int[] tabTitles = new int[]{
            R.string.album_tab_photos,
            R.string.album_tab_videos,
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-out animation, which mirrors the enter animation set in start.
        overridePendingTransition(0, R.anim.exit_from_top);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_album);

        LinearLayout controlLayout = findViewById(R.id.album_control_layout);
        albumName = findViewById(R.id.album_name_tv);
        albumDirection = findViewById(R.id.album_direction_iv);

        // The listener reads okLayout, clearButton and closeButton, which are assigned further
        // down. That works because clicks only arrive after onCreate returns. While the overlay is
        // open, those controls are hidden until hideAlbumList restores them.
        controlLayout.setOnClickListener(v -> {
            Analytics.logEvent("story_album_list");
            if (albumLayout.getVisibility() == View.VISIBLE) {
                hideAlbumList();
            } else {
                albumLayout.setVisibility(View.VISIBLE);
                albumDirection.setSelected(true);
                okLayout.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
            }
        });

        closeButton = findViewById(R.id.photo_close_iv);
        clearButton = findViewById(R.id.photo_clear_tv);
        closeButton.setOnClickListener(v -> {
            Analytics.logEvent("story_album_close");
            onBackPressed();
        });
        clearButton.setOnClickListener(v -> {
            Analytics.logEvent("story_album_clear");
            if (presenter != null) {
                ((PhotoSelection)presenter).clearAll();
            }
        });
        okLayout = findViewById(R.id.album_ok_layout);
        numText = findViewById(R.id.album_num_tv);
        divider = findViewById(R.id.album_divider);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        View indicator1 = findViewById(R.id.indicator1);
        View indicator2 = findViewById(R.id.indicator2);

        viewPager = findViewById(R.id.view_pager);
        // The pager adapter receives the presenter as it stands when onCreate runs.
        pagerAdapter = new AlbumPagerAdapter(this, (PhotoSelection) presenter);
        viewPager.setAdapter(pagerAdapter);

        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(tabTitles[position]));
        mediator.attach();
        // AlbumTabListener is given both indicator views, so it can react to page changes.
        viewPager.registerOnPageChangeCallback(new AlbumTabListener(this, indicator1, indicator2));


        albumLayout = findViewById(R.id.album_layout);
        albumList = findViewById(R.id.album_rv);

        albumLayout.setOnClickListener(v -> hideAlbumList());
        // Paths are returned only when the selection is non-empty. Otherwise a toast is shown and
        // the screen stays open.
        okLayout.setOnClickListener(new ClickListener(v -> {
            Analytics.logEvent("story_album_done");
            if (!((PhotoSelection)presenter).isEmpty()) {
                ArrayList<String> photos =  ((PhotoSelection)presenter).getSelected();
                Intent intent = new Intent();
                intent.putStringArrayListExtra("photo_path", photos);
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(0, R.anim.exit_from_top);
            } else {
                AppUtils.CollectionUtils.showToast(R.string.album_toast_atleastone);
            }
        }));
        maxCount = getIntent().getIntExtra(TAG, 0);
        ((PhotoSelection) presenter).setLimit(maxCount);

        Analytics.logEvent("story_album_visit");
        // Ads are initialized and the banner is loaded only for users who are not premium.
        if (!BillingManager.getInstance().isPremium()) {
            MobileAds.initialize(this, initializationStatus -> {
            });
            new BannerAdLoader().loadBanner(findViewById(R.id.ad_banner_container), 0);
        }
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // A null presenter is replaced with the default one, so later casts to PhotoSelection
        // get a non-null value.
        this.presenter = (PhotoSelection) presenter;
        if (this.presenter == null) {
            this.presenter = new PhotoSelectionPresenter(this);
        }
    }

    public static BasePresenter getPresenter(PhotoAlbumActivity activity) {
        return activity.presenter;
    }

    @Override
    public void showAlbums(List<Album> albums) {
        // Each call builds a new AlbumAdapter. A tap on an album passes its position to
        // setSelectedIndex.
        runOnUiThread(() -> {
            AlbumAdapter adapter = new AlbumAdapter();
            adapter.onItemClickListener = (view, position) -> {
                Analytics.logEvent("story_album_album_name");
                Analytics.logEvent("story_album_add_albumswitch");
                if (presenter != null) {
                     ((PhotoSelection)presenter).setSelectedIndex(position);
                }
            };
            albumList.setAdapter(adapter);
            adapter.setData(albums);

            ((PhotoSelection) presenter).initialize(this);
            // The title is read after initialize runs with this activity as the callback, and
            // showLoading then syncs the counter and buttons.
            albumName.setText(((PhotoSelection) presenter).getTitle());
            showLoading();
        });
    }

    @Override
    public void showPhotos(List<Photo> photos) {
        runOnUiThread(() -> {
            if (isDestroyed()) {
                return;
            }

            // pages can lack the current position before ViewPager2 has created that fragment. In
            // that case the call retries every 50 ms until the page exists or the activity is
            // destroyed.
            PickerFragment page = pagerAdapter.pages.get(viewPager.getCurrentItem());
            if (page == null) {
                viewPager.postDelayed(() -> {
                    showPhotos(photos);
                }, 50);
            } else {
                page.updatePhotos(photos);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showLoading() {
        runOnUiThread(() -> {
            int maxSize = maxCount;
            // An empty selection shows close and hides clear, and a non-empty one does the
            // reverse. For example, 3 items selected with a limit of 9 makes the counter read
            // "3/9".
            boolean isEmpty = ((PhotoSelection) presenter).isEmpty();
            closeButton.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            clearButton.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

            // ok_btn
            okLayout.setSelected(!isEmpty);
            divider.setSelected(!isEmpty);

            int size = ((PhotoSelection) presenter).size();
            numText.setText(size + "/" + maxSize);
            // Redraw both tab pages that have been created
            for (int i = 0; i < 2; i++) {
                // A page that has not been created yet is null here and is skipped, as is a page
                // whose adapter is still null.
                PickerFragment page = pagerAdapter.pages.get(i);
                if (page != null) {
                    RecyclerView.Adapter pageAdapter = page.adapter;
                    if (pageAdapter != null) {
                        pageAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void refresh() {
        // Closes the overlay, shows the new album title, then asks the presenter to load again
        // with this activity as the callback.
        runOnUiThread(() -> {
            hideAlbumList();
            albumName.setText(((PhotoSelection) presenter).getTitle());
            ((PhotoSelection) presenter).initialize(this);
        });
    }

    @Override
    public void onSelectionLimitReached() {
        runOnUiThread(() -> {
            // The toast text is formatted with the same maxCount that was passed to setLimit.
            AppUtils.CollectionUtils.showToast(getResources().getString(R.string.album_toast_uptonumber, maxCount));
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the overlay is open, the back key only closes it and is not passed to super,
            // so the activity stays open.
            if (albumLayout.getVisibility() == View.VISIBLE) {
                hideAlbumList();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Restores the controls hidden when the overlay opened, using the same empty-selection rule as
     * showLoading.
     */
    public final void hideAlbumList() {
        albumLayout.setVisibility(View.GONE);
        albumDirection.setSelected(false);

        okLayout.setVisibility(View.VISIBLE);
        boolean isEmpty =  ((PhotoSelection)presenter).isEmpty();
        clearButton.setVisibility(isEmpty? View.GONE : View.VISIBLE);
        closeButton.setVisibility(isEmpty ? View.VISIBLE : View.GONE);

    }

    public static void start(Activity activity, int maxCount) {
        Intent intent = new Intent(activity, PhotoAlbumActivity.class);
        intent.putExtra(TAG, maxCount);
        // The caller sees request code 256 in onActivityResult, with the paths in the "photo_path"
        // string-list extra.
        activity.startActivityForResult(intent, 256);
        activity.overridePendingTransition(R.anim.enter_from_bottom, 0);
    }
}
