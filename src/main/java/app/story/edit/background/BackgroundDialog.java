/*
 * A bottom-anchored dialog where the user picks a story background from a preset color grid, a
 * custom color picker, image packages listed in the bundled background.json asset, or a blur of an
 * image. Every choice edits the single BgBean held by the dialog in place and is reported through
 * changeListener. onCreate wires the views and the item listeners, then loadBackgrounds parses the
 * asset off the main thread and hands the result to applyBackgrounds, which builds the tab strip
 * and reopens the tab and item matching the incoming background. Tab numbers depend on
 * BillingManager's pro state: non-pro users have an upgrade tab at 1, so colors sit at 2 and
 * packages start at 3, while pro users get colors at 1 and packages from 2.
 */
package app.story.edit.background;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilano.storymaker.R;
import com.brilano.storymaker.adapters.decorations.LinearPagerIndicatorDecoration;
import com.brilano.storymaker.base.StoryApp;
import com.brilano.storymaker.models.StoryBackground;
import com.brilano.storymaker.models.story.BgBean;
import com.brilano.storymaker.views.pro.ProActivity;
import com.brilano.storymaker.views.story.StoryActivity;
import com.brilano.storymaker.widgets.ColorPickerView;
import com.brilano.storymaker.widgets.bubble.BubbleSeekBar;

import androidx.recyclerview.widget.PagerSnapHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.premium.BillingManager;
import app.story.adapter.ImageGridAdapter;
import app.story.adapter.StoryBackgroundAdapter;
import app.ui.adapter.color.ColorAdapterBase;
import app.ui.listener.ItemClickListener;
import app.ads.promo.Analytics;
import app.ui.touch.ClickListener;
import app.storage2.AppUtils;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BackgroundDialog extends Dialog {
    /**
     * Static, so once the user closes the unlock banner it stays hidden for every later dialog in
     * the same process; it is read only when a non-pro package tab is opened.
     */
    public static boolean hideProBanner;

    public final BgBean background;
    public final int initialTab;
    public final StoryBackgroundAdapter tabAdapter;
    public final ColorAdapterBase colorAdapter;
    public final ImageGridAdapter imageAdapter;

    public View proLayout;
    public RecyclerView bgArrayRecycler;
    public RecyclerView bgRecycler;
    public BubbleSeekBar blurSeekBar;
    public RelativeLayout contentLayout;
    public LinearLayout colorPickerLayout;
    public ColorPickerView colorPickerView;

    public BgChangeListener changeListener;
    public DismissCallback dismissListener;

    /**
     * Tab that holds the applied background, in the numbering of the current pro state; a clicked
     * tab re-highlights selectedIndex only if it equals this value.
     */
    public int currentTab;
    /**
     * Position of the applied background inside currentTab's grid; -1 when the background is a
     * blur.
     */
    public int selectedIndex;
    /**
     * Tab most recently clicked; copied into currentTab when an item is picked, so the remembered
     * selection follows the tab the item came from.
     */
    public int tabIndex;

    public BackgroundDialog(Context context, BgBean background, int tab) {
        super(context, R.style.story_edit_dialog);
        setContentView(R.layout.dialog_bg);
        // A null background is replaced by a fresh BgBean, so the dialog always has a bean to edit
        // and pass to changeListener.
        if (background == null) {
            this.background = new BgBean();
        } else {
            this.background = background;
        }
        initialTab = tab;
        tabAdapter = new StoryBackgroundAdapter();
        colorAdapter = new ColorAdapterBase();
        imageAdapter = new ImageGridAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Full width, and the screen height minus the status bar, anchored to the bottom so
            // the sheet never covers the status bar.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, AppUtils.CollectionUtils.getScreenHeight(getContext()) - AppUtils.CollectionUtils.getStatusBarHeight(getContext()));
            window.setGravity(Gravity.BOTTOM);
        }
        proLayout = findViewById(R.id.bg_pro_layout);
        findViewById(R.id.get_tv).setOnClickListener(new ClickListener(v -> ProActivity.start(getContext())));
        findViewById(R.id.bg_pro_close_iv).setOnClickListener(new ClickListener(v -> {
            Analytics.logEvent("story_edit_bg_unlockall_close");
            proLayout.setVisibility(View.GONE);
            hideProBanner = true;
        }));
        proLayout.setOnClickListener(v -> {
            ProActivity.start(getContext());
            Analytics.logEvent("story_edit_bg_unlockall");
        });
        TextView proTextView = findViewById(R.id.pro_content);
        proTextView.setText(getContext().getString(R.string.main_bgtexture_unlockall, 189));
        // Starts hidden; only the non-pro package tabs show it, and then only while hideProBanner
        // is false.
        proLayout.setVisibility(View.GONE);
        bgArrayRecycler = findViewById(R.id.bg_array_rv);
        bgRecycler = findViewById(R.id.bg_rv);
        blurSeekBar = findViewById(R.id.bg_seekbar);
        contentLayout = findViewById(R.id.content);

        // The picker-done event is logged only when confirm is pressed with the color picker open;
        // the dialog closes either way, keeping the changes already reported.
        findViewById(R.id.bg_confirm_iv).setOnClickListener(v -> {
            if (colorPickerLayout.getVisibility() == View.VISIBLE) {
                Analytics.logEvent("story_edit_bg_colorpicker_done");
            }
            dismiss();
        });
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(bgArrayRecycler);
        bgArrayRecycler.addItemDecoration(new LinearPagerIndicatorDecoration(getContext()));
        //noinspection ConstantConditions
        FrameLayout.LayoutParams contentLayoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        // Lifts the content above the navigation bar when the device has one; bottom_layout gets
        // the same margin at the end of onCreate.
        if (!StoryApp.dataStore.hasNavigationBar) {
            contentLayoutParams.bottomMargin = 0;
        } else {
            contentLayoutParams.bottomMargin = AppUtils.CollectionUtils.getNavigationBarHeight(getContext());
        }
        contentLayout.setLayoutParams(contentLayoutParams);
        blurSeekBar.setOnProgressChangedListener(new BlurProgressListener(this));

        colorPickerLayout = findViewById(R.id.color_picker_layout);
        // Attaching a click listener makes the overlay clickable, so taps on it are consumed
        // instead of reaching the content behind it.
        colorPickerLayout.setOnClickListener(v -> {
            // NO-OP
        });
        colorPickerView = findViewById(R.id.color_picker_view);
        int savedTopProgress = StoryActivity.bgTopProgress;
        int savedBottomProgress = StoryActivity.bgBottomProgress;
        // The picker's slider positions live in static fields on StoryActivity so the picker
        // reopens where it was left; the view is redrawn only if they differ from its current
        // values.
        if (colorPickerView.topProgress != savedTopProgress || colorPickerView.bottomProgress != savedBottomProgress) {
            colorPickerView.topProgress = savedTopProgress;
            colorPickerView.bottomProgress = savedBottomProgress;
            colorPickerView.postInvalidate();
        }
        // A picked color replaces any blur and is stored with its slider positions, which are also
        // written back to the StoryActivity statics for the next dialog.
        colorPickerView.setOnColorPickListener((color, topProgress, bottomProgress) -> {
            background.setBlur(false);
            background.setBlurPath(null);
            background.setColor(color);
            background.setTopProgress(topProgress);
            background.setBottomProgress(bottomProgress);
            StoryActivity.bgTopProgress = topProgress;
            StoryActivity.bgBottomProgress = bottomProgress;
            if (changeListener != null) {
                changeListener.onBackgroundChanged(background);
            }
        });
        ImageView colorPickerCloseIv = findViewById(R.id.color_picker_close_iv);
        colorPickerCloseIv.setOnClickListener(new ClickListener(v -> {
            Analytics.logEvent("story_edit_bg_colorpicker_back");
            // Closing is ignored while a finger is still on the picker, so the picker is not
            // hidden mid-drag.
            if (colorPickerView.touching) {
                return;
            }
            colorPickerLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            // After a custom pick the grid highlights position 0 rather than a preset, and the
            // flag is cleared so the next close does not repeat this.
            if (colorPickerView.colorChanged) {
                colorAdapter.setSelectedPosition(0);
                colorPickerView.setColorChanged(false);
            }
        }));
        colorPickerLayout.setVisibility(View.GONE);

        colorAdapter.itemClickListener = (view, position) -> {
            // Position -1 asks for the custom picker: it swaps the picker in for the content and
            // changes no background.
            if (position == -1) {
                Analytics.logEvent("story_edit_bg_colorpicker");
                colorPickerLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                return;
            }
            // Picking a preset records where it lives, then resets the bean to a plain non-premium
            // color with blur off and the radius back to 50.
            selectedIndex = position;
            currentTab = tabIndex;
            int color = colorAdapter.colors[position];
            background.setColor(color);
            background.setPremium(false);
            background.setBlur(false);
            background.setBlurPath(null);
            background.setBlurRadius(50);
            if (changeListener != null) {
                changeListener.onBackgroundChanged(background);
            }
        };
        // Picking an image drops any blur, stores the image's save path, takes premium from the
        // package the adapter is showing, and resets the picker sliders to 50 and 0.
        imageAdapter.itemClickListener = (view, position) -> {
            selectedIndex = position;
            currentTab = tabIndex;
            background.setBlur(false);
            background.setBlurPath(null);
            background.setBlurRadius(50);
            // An out-of-range position yields a null path, which is handed to toSavePath
            // unchanged.
            String imagePath = AppUtils.CollectionUtils.isValidIndex(imageAdapter.items, position) ? (String) imageAdapter.items.get(position) : null;
            background.setSavePath(AppUtils.CollectionUtils.toSavePath(imagePath));
            background.setPremium(imageAdapter.premium);
            background.setTopProgress(50);
            background.setBottomProgress(0);
            if (changeListener != null) {
                changeListener.onBackgroundChanged(background);
            }
        };
        // Runs after both item listeners are set; the parse completes asynchronously, so
        // applyBackgrounds can run after the dialog is already on screen.
        loadBackgrounds();
        //noinspection ConstantConditions
        FrameLayout bottomLayout = (FrameLayout) findViewById(R.id.bottom_layout);
        RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        if (StoryApp.dataStore.hasNavigationBar) {
            bottomLayoutParams.bottomMargin = AppUtils.CollectionUtils.getNavigationBarHeight(getContext());
        } else {
            bottomLayoutParams.bottomMargin = 0;
        }
        bottomLayout.setLayoutParams(bottomLayoutParams);
    }

    /**
     * Reads the whole background.json asset on an IO thread, decodes it as UTF-8, parses it into a
     * StoryBackground through BackgroundTypeToken and delivers it to applyBackgrounds on the main
     * thread; the returned subscription is not kept, hence the suppressed lint check.
     */
    @SuppressLint("CheckResult")
    public final void loadBackgrounds() {
        Flowable.just(getContext())
                .subscribeOn(Schedulers.io())
                .map(context -> {
                    InputStream inputStream = context.getAssets().open("background.json");
                    byte[] buffer = new byte[inputStream.available()];
                    inputStream.read(buffer);
                    AppUtils.CollectionUtils.closeQuietly(inputStream);
                    return new String(buffer, Charset.forName("UTF-8"));
                })
                .map(json -> (StoryBackground) new Gson().fromJson(json, new BackgroundTypeToken(this).getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyBackgrounds);
    }

    /**
     * Builds the tab strip from the parsed packages, then restores the selection for the incoming
     * background: a blur selects tab 0 with the seek bar, an image is looked up by save path
     * across packages, and otherwise the color is matched against the default palette. A null
     * result leaves the dialog untouched.
     */
    public final void applyBackgrounds(StoryBackground storyBackground) {
        if (storyBackground != null) {
            // Defaults point at the color tab in non-pro numbering and stand unless a match below
            // overrides them.
            currentTab = 2;
            selectedIndex = 0;
            List<StoryBackground.PackageListBean> packageList = storyBackground.getPackageList();
            tabAdapter.setData(packageList);
            // Only the import is handled: it hands over to dismissListener, which opens the photo
            // picker; delete and blur clicks do nothing here.
            StoryBackgroundAdapter.BackgroundOptionListener backgroundOptionListener = new StoryBackgroundAdapter.BackgroundOptionListener() {
                @Override
                public void onClickDelete() {
                }

                @Override
                public void onAddClick() {
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                }

                @Override
                public void onBlurClick(String path) {
                }
            };
            // For a blur, the adapter is given the blur source path and no grid item counts as
            // selected.
            if (background != null && background.isBlur()) {
                tabAdapter.currentImagePath = background.getBlurPath();
                tabAdapter.notifyDataSetChanged();
                selectedIndex = -1;
            }
            tabAdapter.listener = backgroundOptionListener;
            // Pro users: tab 1 shows colors and tabs from 2 map to packageList index position - 2.
            // Others: tab 1 opens the upgrade screen, 2 shows colors and tabs from 3 map to index
            // position - 3. Each grid branch re-highlights selectedIndex only when the tab equals
            // currentTab; otherwise it clears the highlight and scrolls to the start.
            tabAdapter.itemClickListener = (view, position) -> {
                tabIndex = position;
                boolean pro = BillingManager.getInstance().isPro();
                if (pro) {
                    blurSeekBar.setVisibility(View.GONE);
                    bgArrayRecycler.setVisibility(View.VISIBLE);
                    if (position == 1) {
                        proLayout.setVisibility(View.GONE);
                        bgArrayRecycler.setAdapter(colorAdapter);
                        if (currentTab == 1) {
                            colorAdapter.setSelectedPosition(selectedIndex);
                            // The grid scrolls to selectedIndex / 7, so item 15 scrolls to
                            // position 2.
                            AppUtils.CollectionUtils.scrollToPosition(bgArrayRecycler, selectedIndex / 7);
                        } else {
                            colorAdapter.setSelectedPosition(-1);
                            AppUtils.CollectionUtils.scrollToPosition(bgArrayRecycler, 0);
                        }
                    } else {
                        proLayout.setVisibility(View.GONE);
                        StoryBackground.PackageListBean listBean = packageList.get(position - 2);
                        List<String> bgArray = listBean.getBgArray();
                        imageAdapter.setData(bgArray);
                        imageAdapter.premium = listBean.isPremium();
                        bgArrayRecycler.setAdapter(imageAdapter);
                        if (currentTab == position) {
                            imageAdapter.setSelectedPosition(selectedIndex);
                            AppUtils.CollectionUtils.scrollToPosition(bgArrayRecycler, selectedIndex / 7);
                        } else {
                            imageAdapter.setSelectedPosition(-1);
                            AppUtils.CollectionUtils.scrollToPosition(bgArrayRecycler, 0);
                        }
                    }
                } else {
                    // Tab 1 only launches the upgrade screen and leaves the grid as it was.
                    if (position == 1) {
                        ProActivity.start(getContext());
                    } else if (position == 2) {
                        blurSeekBar.setVisibility(View.GONE);
                        bgArrayRecycler.setVisibility(View.VISIBLE);
                        proLayout.setVisibility(View.GONE);
                        bgArrayRecycler.setAdapter(colorAdapter);
                        if (currentTab == 2) {
                            colorAdapter.setSelectedPosition(selectedIndex);
                            AppUtils.CollectionUtils.scrollToPosition(bgArrayRecycler, selectedIndex / 7);
                        } else {
                            colorAdapter.setSelectedPosition(-1);
                            AppUtils.CollectionUtils.scrollToPosition(bgArrayRecycler, 0);
                        }
                    } else {
                        blurSeekBar.setVisibility(View.GONE);
                        bgArrayRecycler.setVisibility(View.VISIBLE);
                        proLayout.setVisibility(hideProBanner ? View.GONE : View.VISIBLE);
                        StoryBackground.PackageListBean listBean = packageList.get(position - 3);

                        // The first visit to a package flagged as new adds its name to the stored
                        // bg_package_name set, creating the set when none is stored yet.
                        boolean newPackage = tabAdapter.isNewPackage(listBean);
                        if (newPackage) {
                            // Cache viewed bg package names.
                            Set<String> packages = AppUtils.CollectionUtils.getStringSet(getContext(), "bg_package_name", (Set<String>) null);
                            if (packages == null) {
                                packages = new HashSet<>();
                            }
                            packages.add(listBean.getPackageName());
                            AppUtils.CollectionUtils.putStringSet(getContext(), "bg_package_name", packages);
                        }

                        List<String> bgArray = listBean.getBgArray();
                        imageAdapter.setData(bgArray);
                        imageAdapter.premium = listBean.isPremium();
                        bgArrayRecycler.setAdapter(imageAdapter);
                        if (currentTab == position) {
                            imageAdapter.setSelectedPosition(selectedIndex);
                            AppUtils.CollectionUtils.scrollToPosition(bgArrayRecycler, selectedIndex / 7);
                        } else {
                            imageAdapter.setSelectedPosition(-1);
                            AppUtils.CollectionUtils.scrollToPosition(bgArrayRecycler, 0);
                        }
                    }
                }
            };
            bgRecycler.setAdapter(tabAdapter);

            // Blur: hide the grid, show the seek bar at the saved radius and select tab 0 without
            // running the click handler.
            if (background.isBlur()) {
                bgArrayRecycler.setVisibility(View.GONE);
                blurSeekBar.setVisibility(View.VISIBLE);
                tabAdapter.setSelectedPosition(0);
                blurSeekBar.setProgress(background.getBlurRadius());
            } else {
                int color = background.getColor();
                String savePath = background.getSavePath();
                List<StoryBackground.PackageListBean> beanList = packageList;
                // Each package entry's save path is compared with the bean's; the first match sets
                // currentTab to that package's non-pro tab and selectedIndex to the entry. With no
                // match the defaults above remain.
                if (!TextUtils.isEmpty(savePath)) {
                    boolean found = false;
                    for (int i = 0; i < beanList.size(); i++) {
                        StoryBackground.PackageListBean bean = beanList.get(i);
                        List<String> bgArray = bean.getBgArray();
                        if (AppUtils.CollectionUtils.isEmpty(bgArray)) {
                            // A package with no images ends the whole search, so the packages
                            // after it are not checked.
                            break;
                        }
                        for (int j = 0; j < bgArray.size(); j++) {
                            String path = bgArray.get(j);
                            if (TextUtils.equals(AppUtils.CollectionUtils.toSavePath(path), savePath)) {
                                selectedIndex = j;
                                // For example, the third image of the first package gives
                                // selectedIndex 2 and currentTab 3.
                                currentTab = i + 3;
                                found = true;
                                break;
                            }
                        }
                        if (found) {
                            break;
                        }
                    }
                } else {
                    // With no save path the color tab is used; grid positions are one more than
                    // the palette index, so a color found at palette index 4 gives selectedIndex
                    // 5.
                    selectedIndex = 0;
                    currentTab = 2;
                    int[] colors = AppUtils.CollectionUtils.getDefaultColors();
                    if (color != 0) {
                        for (int i = 0; i < colors.length; i++) {
                            int c = colors[i];
                            if (c == color) {
                                selectedIndex = i + 1;
                                break;
                            }
                        }
                    } else {
                        // A color of 0 selects position 1; a nonzero color missing from the
                        // palette keeps position 0.
                        selectedIndex = 1;
                    }
                }
                // Converts to pro numbering, which has no upgrade tab: color tab 2 becomes 1 and
                // package tab 3 becomes 2.
                if (BillingManager.getInstance().isPro()) {
                    currentTab -= 1;
                }
                int tab = currentTab;
                // Replays a click on the restored tab with a null view so the grid adapter is
                // attached and the item highlighted; this needs itemClickListener to be assigned
                // first and also sets tabIndex. Out-of-range tabs are skipped.
                if (tab >= 0 && tab < tabAdapter.getItemCount()) {
                    tabAdapter.selectedIndex = tab;
                    ItemClickListener itemClickListener = tabAdapter.itemClickListener;
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(null, tab);
                    }
                    tabAdapter.notifyDataSetChanged();
                }
                AppUtils.CollectionUtils.scrollToPosition(bgRecycler, currentTab);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the picker is open closes only the picker, with the same touch guard and
        // custom-color highlight as the close button; super is not called, so the dialog's own
        // back handling does not start.
        if (keyCode == KeyEvent.KEYCODE_BACK && colorPickerLayout.getVisibility() == View.VISIBLE) {
            if (colorPickerView.touching) {
                return false;
            }
            colorPickerLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            if (colorPickerView.colorChanged) {
                colorAdapter.setSelectedPosition(0);
                colorPickerView.setColorChanged(false);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives the same BgBean instance, already updated, after each applied change.
     */
    public interface BgChangeListener {
        void onBackgroundChanged(BgBean background);
    }

    /**
     * Fired by the tab adapter's add option; the dialog does not close itself when firing it.
     */
    public interface DismissCallback {
        void onDismiss();
    }
}
