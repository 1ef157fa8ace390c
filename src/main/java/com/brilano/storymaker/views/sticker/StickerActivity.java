/*
 * Lets the user pick stickers from packs, shown as a tab strip (menuRecycler) and a snapping pager
 * (pagerRv), and hands the chosen covers back to the caller. The activity is the view for a
 * StickerCoverView presenter. Its listeners forward clear, confirm and page changes to the
 * presenter, and the presenter drives the screen through the StickerPageView methods. A static
 * pendingBackground bitmap, if present when onCreate runs, is consumed once to make a faint
 * background. For users without a purchase, pager positions sit one below the presenter's pack
 * indexes, so indexes are shifted by one in both directions.
 */
package com.brilano.storymaker.views.sticker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.R;
import com.brilano.storymaker.models.Sticker;
import com.brilano.storymaker.models.StickerCover;
import com.brilano.storymaker.views.pro.ProActivity;

import androidx.recyclerview.widget.PagerSnapHelper;

import app.storage2.AppUtils;
import ads.BaseActivity;
import app.ads.promo.Analytics;
import ads.BasePresenter;
import app.ui.decoration.EdgeSpacingDecoration;
import app.ui.sticker.adapter.StickerMenuAdapter;
import app.ui.sticker.adapter.StickerPackAdapter;
import app.premium.BillingManager;
import app.sticker.StickerCoverView;
import app.sticker.StickerPageView;
import app.sticker.StickerPresenter;
import app.ui.touch.ClickListener;
import app.ui.touch.PositionScrollListener;

import java.io.Serializable;
import java.util.List;

public class StickerActivity extends BaseActivity implements StickerPageView {

    public TextView titleTv;
    public TextView clearTv;
    public TextView numTv;
    public ImageView closeIv;

    public RecyclerView menuRecycler;
    public RecyclerView pagerRv;

    public StickerMenuAdapter menuAdapter;
    public LinearLayout confirmContainer;
    public StickerPackAdapter pagerAdapter;

    public LinearLayout proLayout;

    /**
     * Static, so it outlives any one activity instance. onCreate reads it and then nulls it, so
     * one bitmap serves one launch.
     */
    public static Bitmap pendingBackground;

    /**
     * Started for a result with request code 272. The caller's onActivityResult gets the chosen
     * covers under the "sticker" extra.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, StickerActivity.class);
        context.startActivityForResult(intent, 272);
    }

    /**
     * Cached purchase state, set at the end of onCreate and refreshed in onResume. The scroll
     * listener and showPackage read it to pick the index offset and to decide whether to show the
     * pro banner.
     */
    public boolean isPro;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sticker);

        final ViewGroup layout = findViewById(R.id.layout);

        // Translucent copy of the pending background
        if (pendingBackground != null && !pendingBackground.isRecycled()) {
            final Bitmap scaleBitmap = AppUtils.CollectionUtils.scaleBitmap(this, pendingBackground, 1.0F);
            Bitmap targetBitmap = null;
            if (scaleBitmap != null && !scaleBitmap.isRecycled()) {
                // The target has the same size as the scaled copy. Each pixel keeps its RGB but
                // gets alpha 30 of 255. For example, opaque red 0xFFFF0000 becomes 0x1EFF0000,
                // roughly 12% opacity.
                targetBitmap = Bitmap.createBitmap(scaleBitmap.getWidth(), scaleBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                int[] pixels = new int[scaleBitmap.getWidth() * scaleBitmap.getHeight()];
                int[] destPixels = new int[scaleBitmap.getWidth() * scaleBitmap.getHeight()];

                scaleBitmap.getPixels(pixels, 0, scaleBitmap.getWidth(), 0, 0, scaleBitmap.getWidth(), scaleBitmap.getHeight());
                for (int i = 1; i < pixels.length; i++) {
                    int color = pixels[i];
                    destPixels[i] = Color.argb(30, Color.red(color), Color.green(color), Color.blue(color));
                }
                targetBitmap.setPixels(destPixels, 0, targetBitmap.getWidth(), 0, 0, targetBitmap.getWidth(), targetBitmap.getHeight());
            }
            // Once its pixels are copied, the scaled copy is recycled. pendingBackground itself is
            // not recycled; only the static reference is dropped.
            if (scaleBitmap != null && !scaleBitmap.isRecycled()) {
                scaleBitmap.recycle();
            }

            layout.setBackground(new BitmapDrawable(targetBitmap));
            pendingBackground = null;
        }

        titleTv = findViewById(R.id.toolbar_title_tv);
        clearTv = findViewById(R.id.toolbar_clear_tv);

        numTv = findViewById(R.id.num_tv);
        confirmContainer = findViewById(R.id.confirm_container);

        closeIv = findViewById(R.id.toolbar_close_iv);
        closeIv.setOnClickListener(new ClickListener(view -> finish()));
        // Clear and confirm go straight to the presenter, and those presenter methods decide what
        // the screen shows next.
        clearTv.setOnClickListener(view -> ((StickerCoverView)presenter).clear());

        confirmContainer.setOnClickListener(new ClickListener(view -> ((StickerCoverView)presenter).refreshCovers()));

        menuRecycler = findViewById(R.id.sticker_menu_rv);
        pagerRv = findViewById(R.id.sticker_pager_rv);
        PagerSnapHelper pageSnapHelper = new PagerSnapHelper();
        pageSnapHelper.attachToRecyclerView(pagerRv);
        // Move to selected page
        pagerRv.addOnScrollListener(new PositionScrollListener(pageSnapHelper, position -> {
            if (isPro) {
                ((StickerCoverView)presenter).selectPage(position);
                menuAdapter.setSelectedPosition(position);
                scrollToPosition(menuRecycler, position);
            } else {
                ((StickerCoverView)presenter).selectPage(position + 1);
                menuAdapter.setSelectedPosition(position + 1);
                scrollToPosition(menuRecycler, position + 1);
            }
        }));

        Resources res = getResources();
        menuRecycler.addItemDecoration(new EdgeSpacingDecoration(
                res.getDimensionPixelOffset(R.dimen.margin_m),
                res.getDimensionPixelSize(R.dimen.margin_m),
                res.getDimensionPixelSize(R.dimen.margin_m),
                0));

        // Both adapters take the same presenter, so the tabs and pages read one shared selection
        // state.
        menuAdapter = new StickerMenuAdapter((StickerCoverView)presenter);
        menuRecycler.setAdapter(menuAdapter);

        pagerAdapter = new StickerPackAdapter((StickerCoverView)presenter);
        pagerRv.setAdapter(pagerAdapter);

        proLayout = findViewById(R.id.sticker_pro_layout);
        proLayout.setOnClickListener(view -> {
            ProActivity.start((Context) this);
            Analytics.logEvent("story_edit_sticker_unlockall");
        });

        // Load data
        ((StickerCoverView)presenter).initialize(this);

        isPro = BillingManager.getInstance().hasActivePurchases();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The fresh purchase state is compared with the cached one, and the presenter reloads only
        // on a change, such as after buying in ProActivity. On the first resume after onCreate
        // they match, so no second load happens.
        boolean isPro = BillingManager.getInstance().hasActivePurchases();
        if (this.isPro != isPro) {
            this.isPro = isPro;
            ((StickerCoverView)presenter).initialize(this);
        }
    }

    @Override
    public void updatePageIndex(int index) {
        // The whole tab adapter is refreshed before scrolling so the highlighted tab matches
        // index.
        menuAdapter.notifyDataSetChanged();
        AppUtils.CollectionUtils.smoothScrollTo(menuRecycler, index);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showCoverCount(int count) {
        // With a count of 0, the confirm button turns gray, Clear is hidden and Close is shown.
        // Otherwise the button is black, Clear is shown and Close is hidden, so exactly one of the
        // two toolbar buttons is visible.
        boolean empty = count == 0;
        numTv.setText("" + count);
        confirmContainer.setBackgroundResource(empty ? R.drawable.gray_radius4 : R.drawable.black_radius4);
        // Every count change redraws the entire pager adapter.
        pagerAdapter.notifyDataSetChanged();

        clearTv.setVisibility(empty ? View.GONE : View.VISIBLE);
        closeIv.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showInvalidCover() {
        AppUtils.CollectionUtils.showMessage("Loading");
    }

    @Override
    public void showEmptyCovers() {
        AppUtils.CollectionUtils.showToast(R.string.main_stickerselect_atleast1);
    }

    @Override
    public void showMaxCoversReached() {
        AppUtils.CollectionUtils.showToast(R.string.main_stickerselect_upto20);
    }

    @Override
    public void setPresenter(BasePresenter mPresenter) {
        // A null presenter falls back to a new StickerPresenter built on this view.
        presenter = mPresenter != null ? (StickerCoverView)mPresenter : new StickerPresenter(this);
    }

    @Override
    public void showSelectedCovers(List<StickerCover> selectCovers) {
        final Intent intent = new Intent();
        // Set intent extra
        intent.putExtra("sticker", (Serializable)selectCovers);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showPackage(String name, boolean hasMore) {
        if (!TextUtils.isEmpty(name)) {
            // The name is first looked up as a string resource name. A result of 0 means there is
            // no such resource, and the raw name is shown instead. An empty or null name leaves
            // the title unchanged.
            int strRes = AppUtils.CollectionUtils.getStringResId(this, name);
            if (strRes != 0) {
                titleTv.setText(strRes);
            } else {
                titleTv.setText(name);
            }
        }

        // Pro users never see the unlock banner. Others see it only when the presenter reports
        // hasMore.
        if (isPro) {
            proLayout.setVisibility(View.GONE);
        } else {
            proLayout.setVisibility(hasMore ? View.VISIBLE : View.GONE);
        }

        // This is the reverse of the scroll listener's shift: for non-pro users, pack index 3
        // scrolls the pager to page 2.
        int position = ((StickerCoverView)presenter).getCurrentIndex();
        if (!isPro) {
            position -= 1;
        }
        scrollToPosition(pagerRv, position);
    }

    @Override
    public void setPackageTabs(List<Sticker.PackageListBean> packageList) {
        menuAdapter.setData(packageList);
    }

    @Override
    public void setAllPackages(List<Sticker.PackageListBean> packageList) {
        // New pack data always resets the pager to its first page.
        pagerAdapter.setData(packageList);
        scrollToPosition(pagerRv, 0);
    }
}
