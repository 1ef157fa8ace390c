package com.brilano.storymaker.views.story;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import android.support.percent.PercentFrameLayout;
import android.support.percent.PercentLayoutHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.velsavan.ad.AdManager;
import com.brilano.storymaker.R;
import com.brilano.storymaker.base.StoryApp;
import com.brilano.storymaker.db.history.HistoryDao;
import com.brilano.storymaker.models.StickerCover;
import com.brilano.storymaker.models.TemplateArrayBean;
import com.brilano.storymaker.models.TemplateCoordinate;
import com.brilano.storymaker.models.TemplateListBean;
import com.brilano.storymaker.models.TextArrayBean;
import com.brilano.storymaker.models.story.BgBean;
import com.brilano.storymaker.models.story.Story;
import com.brilano.storymaker.models.story.StoryResult;
import com.brilano.storymaker.models.story.StorySticker;
import com.brilano.storymaker.reddot.TemplateRedDot;
import com.brilano.storymaker.views.home.Home2Activity;
import com.brilano.storymaker.views.local.SavedActivity;
import com.brilano.storymaker.views.photo.album.PhotoAlbumActivity;
import com.brilano.storymaker.views.photo.photo_only.PhotoOnlyActivity;
import com.brilano.storymaker.views.photo.replace.ReplacePhotoActivity;
import com.brilano.storymaker.views.preview.PreviewActivity;
import com.brilano.storymaker.views.pro.ProActivity;
import com.brilano.storymaker.views.sticker.StickerActivity;
import com.brilano.storymaker.views.story.share.BitmapShareManager$Platform;
import com.brilano.storymaker.views.story.sticker.TextStickerDialog;
import com.brilano.storymaker.views.story.trim.TrimActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brilano.storymaker.widgets.CustomToolbar;
import com.brilano.storymaker.widgets.RewardSeqView;
import com.brilano.storymaker.widgets.StoryBgView;
import com.brilano.storymaker.widgets.StoryMenu;
import com.brilano.storymaker.widgets.bubble.BubbleSeekBar;
import com.brilano.storymaker.widgets.dialog.CustomDialog;
import com.brilano.storymaker.widgets.dialog.LoadingDialog;
import com.brilano.storymaker.widgets.dialog.LoadingSaveDialog;
import com.brilano.storymaker.widgets.refresh.HorizontalRefreshLayout;
import com.brilano.storymaker.widgets.sticker.StickerLayout;
import com.brilano.storymaker.widgets.sticker.TextEditorBean;
import com.brilano.storymaker.widgets.sticker.TextSticker;
import com.brilano.storymaker.widgets.story.Direction;
import com.brilano.storymaker.widgets.story.StoryCircleImageView;
import com.brilano.storymaker.widgets.story.StoryContainer;
import com.brilano.storymaker.widgets.story.StoryImageView;
import com.brilano.storymaker.widgets.story.StoryLayout;
import com.brilano.storymaker.widgets.story.StoryRadiusImageView;

import app.support.util.FileUtils;
import ads.BaseActivity;
import app.ui.decoration.EdgeSpacingDecoration;
import app.storymaker.core.adapter.refresh.RefreshHeader;
import app.story.adapter.StoryBackgroundAdapter;
import app.story.adapter.TemplateAdapter;
import app.story.adapter.TemplateMenuAdapter;
import ads.BasePresenter;
import permission.BooleanResultCallback;
import permission.PermissionRequester;
import app.premium.BillingManager;
import app.story.BitmapCache;
import app.story.PreviewDialog;
import app.story.StickerCallback;
import app.story.StoryBubbleListener;
import app.story.StoryEditorPresenter;
import app.story.StoryEditorPresenterImpl;
import app.story.StoryEditorView;
import app.story.StoryScrollAction;
import app.story.StoryStickerListener;
import app.story.VideoLoader;
import app.story.edit.background.BackgroundDialog;
import app.ads.promo.Analytics;
import app.ads.promo.PromoDialogs;
import app.ui.touch.ClickListener;
import sticker.model.MirroredImageSticker;
import sticker.model.ImageSticker;
import sticker.model.Sticker2;
import sticker.model.StickerManager;
import app.support.ToastUtils;
import app.storage2.AppUtils.CollectionUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements StoryEditorView for the presenter, StoryImageView.SizeChangedListener through
 * onMatrixChanged, RewardSeqView.InterceptListener through shouldIntercept and
 * StoryLayout.OnVideoListener through onVideoStart and onVideoStop. The share and back dialogs
 * inflate their layouts with a null parent, which the InflateParams suppression covers.
 */
@SuppressLint("InflateParams")
public class StoryActivity extends BaseActivity implements StoryEditorView, StoryImageView.SizeChangedListener, RewardSeqView.InterceptListener, StoryLayout.OnVideoListener {

    /**
     * templateMenuAdapter holds the TemplateListBean entries given to showTemplateList.
     * templateAdapter holds the TemplateArrayBean entries given to showTemplateArray for the
     * presenter's current index.
     */
    public final TemplateMenuAdapter templateMenuAdapter = new TemplateMenuAdapter();
    public final TemplateAdapter templateAdapter = new TemplateAdapter();

    /**
     * Set by the share dialog before a video export and read by showVideoPath. NONE there means
     * save the story and open the saved screen rather than share.
     */
    public BitmapShareManager$Platform sharePlatform = BitmapShareManager$Platform.NONE;
    /**
     * Static, so it outlives this activity instance. After the first photo result has shown an
     * interstitial to a non-premium user, later photo results in the same process show none,
     * whichever of the two photo branches ran first.
     */
    public static boolean adShown;
    /**
     * Top and bottom progress of the background, recorded by the first showBg call, which falls
     * back to 50 and 0. Being static, the values are shared by every instance.
     */
    public static int bgTopProgress, bgBottomProgress;
    public CustomToolbar toolbar;
    public LinearLayout contentLayout, templateLayout, initMenuLayout, editMenuLayout;
    public ImageView tempConfirmView;
    public View templateMaskView, zoomView, rotateView, menuLayout;
    public RelativeLayout rootLayout, container, rotateLayout, zoomLayout, trimLayout, muteLayout, setBgLayout;
    public RecyclerView tempRecyclerView, tempMenuRecyclerView;
    public HorizontalRefreshLayout refreshLayout;
    public RefreshHeader refreshHeader, refreshFooter;
    public StoryContainer storyContainer;
    public StoryLayout storyLayout;
    public ImageView maskView;
    public StoryBgView storyBgView;
    public StoryMenu muteMenu;
    public TextView scaleTypeText;
    public ImageView scaleTypeIcon;
    public BubbleSeekBar scaleSeekBar;
    public StickerLayout sl;
    public RewardSeqView rewardView;
    public LoadingDialog loadingDialog;
    public LoadingSaveDialog savingDialog;
    public CustomDialog shareDialog;
    public TextStickerDialog textDialog;
    /**
     * Upward shift in pixels applied to rootLayout while a text sticker is edited. editTextSticker
     * computes it, setTextEditMode applies it and resets it to 0 when editing ends.
     */
    public float stickerOffset;
    public BackgroundDialog backgroundDialog;
    public BottomSheetDialog backDialog;
    /**
     * Row id in the HISTORY table. A value of -1 means the story has no row yet, so saveStory
     * inserts one and stores the id it finds here.
     */
    public int storyId;
    /**
     * Path of the last shared file. shareToPlatform sets it, and so does showVideoPath for
     * platform shares; the 4352 result opens the saved screen on it.
     */
    public String savedPath;
    /**
     * premiumUser caches the billing state so onResume can detect a change. templateChanged
     * records that applyTemplate ran, for setTemplateMode to react to. bgInitialized makes showBg
     * record the progress values only once.
     */
    public boolean premiumUser, templateChanged, bgInitialized;

    /**
     * Both this method and presenterOf return the inherited presenter field to code that holds a
     * StoryActivity reference.
     */
    public static BasePresenter getPresenter(StoryActivity activity) {
        return activity.presenter;
    }

    public static BasePresenter presenterOf(StoryActivity activity) {
        return activity.presenter;
    }

    /**
     * Static route to updatePremiumState for code that only has the activity reference.
     */
    public static void refreshPremiumState(StoryActivity activity) {
        activity.updatePremiumState();
    }

    /**
     * Syncs the zoom panel with the touched slot. A slot that fits inside shows the full label and
     * icon, and any other slot shows the fit ones. No touched view counts as not fitting. The seek
     * bar takes the layout's current progress.
     */
    public final void updateScaleControls() {
        StoryImageView currentView = storyLayout.getTouchedStoryImageView();
        boolean fitInside = currentView != null && currentView.fitInside;
        scaleTypeText.setText(fitInside ? R.string.main_individual_full : R.string.main_individual_fit);
        scaleTypeIcon.setImageResource(fitInside ? R.drawable.ic_full : R.drawable.ic_fit);
        int progress = storyLayout.getProgress();
        scaleSeekBar.setProgress(progress);
    }

    /**
     * Switches the screen into or out of background editing. The content background turns story_bg
     * while editing and white afterwards.
     */
    public final void setEditMode(boolean enabled) {
        int bg = ResourcesCompat.getColor(getResources(), R.color.story_bg, null),
                white = ResourcesCompat.getColor(getResources(), R.color.white, null);
        contentLayout.setBackgroundColor(enabled ? bg : white);

        // Lifts the whole root by one toolbar height while editing, e.g. a toolbar_h of 56dp gives
        // a translationY of -56dp, and animates back to 0 when editing ends.
        int h = getResources().getDimensionPixelSize(R.dimen.toolbar_h);
        rootLayout.animate().translationY(enabled ? -h : 0).start();

        // On leaving edit mode the start menu returns only if the template panel is closed, so the
        // two are not shown together.
        if (!enabled) {
            if (templateLayout.getVisibility() == View.VISIBLE) {
                initMenuLayout.setVisibility(View.GONE);
            } else {
                initMenuLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Dispatches on request code. Most branches also need RESULT_OK and non-null data. The 4112
     * and 4352 branches run whatever the result, and the 4353 branch checks data itself and
     * returns when it is null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 256 && resultCode == Activity.RESULT_OK && data != null) {
            // Fills the slots with the photo paths returned under 'photo_path'.
            ArrayList<String> strings = data.getStringArrayListExtra("photo_path");
            storyLayout.setPhotoPaths(strings);

            // Shows one interstitial to non-premium users. The static adShown flag, shared with
            // the 257 branch, limits this to once per process.
            if (!BillingManager.getInstance().isPremium()) {
                if (!adShown) {
                    adShown = true;
                    AdManager.getInstance().showInterstitial("default", "");
                }
            }

        } else if (requestCode == 257 && resultCode == Activity.RESULT_OK && data != null) {
            // Puts the returned photo into the touched slot. updateMenuForView then matches the
            // edit items to the new content, and hideEditMenu closes the menu and clears the
            // touched view.
            String s = data.getStringExtra("photo_path");
            storyLayout.setTouchedPhoto(s);
            StoryImageView v = storyLayout.getTouchedStoryImageView();
            if (v != null) {
                updateMenuForView(v);
            }

            if (!BillingManager.getInstance().isPremium()) {
                if (!adShown) {
                    adShown = true;
                    AdManager.getInstance().showInterstitial("default", "");
                }
            }
            hideEditMenu();

        } else if (requestCode == 272 && resultCode == Activity.RESULT_OK && data != null) {
            // The extra is cast to a list of StickerCover without a check. When
            // CollectionUtils.isEmpty reports it empty, nothing is added and the premium state is
            // left as it was.
            List<StickerCover> covers = (List<StickerCover>) data.getSerializableExtra("sticker");
            if (CollectionUtils.isEmpty(covers)) {
                return;
            }
            for (StickerCover sticker : covers) {
                // Each cover becomes a mirrored image sticker that carries its premium flag.
                // isRewardRequired checks that flag on ImageSticker items.
                ImageSticker s = new MirroredImageSticker(this, CollectionUtils.decodeCover(sticker.getCover()));
                s.premium = sticker.isPremium();
                sl.addSticker(s);
            }

            // Recomputed after the stickers are added, since one premium sticker is enough to turn
            // the reward requirement on.
            updatePremiumState();

        } else if (requestCode == 4096 && resultCode == Activity.RESULT_OK && data != null) {
            // Both steps are posted: the template is applied 16 ms later and the selection sync
            // runs 16 ms after that. Each therefore runs on a later pass of the main loop, not
            // inside this callback.
            storyLayout.postDelayed((() -> {
                applyTemplate((TemplateArrayBean) data.getParcelableExtra("template"));
                toolbar.postDelayed((() -> ((StoryEditorPresenter) presenter).syncTemplateSelection()), 16);
            }), 16);

        } else if (requestCode == 4097 && resultCode == Activity.RESULT_OK && data != null) {
            // Puts the path returned under the 'trim' extra into the touched slot.
            String path = data.getStringExtra("trim");
            storyLayout.setTouchedPhoto(path);

        } else if (requestCode == 4112) {
            // Restores the normal editing look: recording off, no layered slot, stickers and
            // background visible, and the mask visible only when the container has a mask path.
            // showExportError and showVideoPath repeat the same reset.
            storyLayout.setRecording(false);
            storyLayout.setLayeredIndex(-1);
            sl.setVisibility(View.VISIBLE);
            storyBgView.setVisibility(View.VISIBLE);
            boolean maskVisible = !TextUtils.isEmpty(storyContainer.getMaskPath());
            maskView.setVisibility(maskVisible ? View.VISIBLE : View.GONE);

        } else if (requestCode == 4352) {
            // Opens the saved screen on savedPath as it was last set by shareToPlatform or
            // showVideoPath.
            SavedActivity.start(this, savedPath);

        } else if (requestCode == 4353 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            String path = data.getStringExtra("photo_path");
            // The picked photo becomes a blurred background only while a background dialog exists
            // and the path is non-empty and names a valid file. Otherwise the result is dropped.
            if (backgroundDialog != null) {
                if (!TextUtils.isEmpty(path) && FileUtils.isValidFile(path)) {
                    // Resets the dialog's background to a blur of radius 50 with colour 0, top
                    // progress 50, bottom progress 0 and an empty save path. The 50 and 0 match
                    // the defaults showBg uses when no background exists.
                    backgroundDialog.background.setBlur(true);
                    backgroundDialog.background.setBlurPath(path);
                    backgroundDialog.background.setBlurRadius(50);
                    backgroundDialog.background.setColor(0);
                    backgroundDialog.background.setTopProgress(50);
                    backgroundDialog.background.setBottomProgress(0);
                    backgroundDialog.background.setSavePath("");
                    // Selects the first tab with the new image, shows the blur slider instead of
                    // the preset list, and sets selectedIndex to -1 so no preset stays marked.
                    StoryBackgroundAdapter adapter = backgroundDialog.tabAdapter;
                    if (adapter != null) {
                        adapter.currentImagePath = path;
                        adapter.notifyDataSetChanged();
                        backgroundDialog.tabAdapter.setSelectedPosition(0);
                        backgroundDialog.blurSeekBar.setVisibility(View.VISIBLE);
                        backgroundDialog.bgArrayRecycler.setVisibility(View.GONE);
                        backgroundDialog.selectedIndex = -1;
                    }
                    // Calls the listener that showBgDialog installs. That listener passes the
                    // background to the presenter and recomputes the premium state.
                    BackgroundDialog.BgChangeListener listener = backgroundDialog.changeListener;
                    if (listener != null) {
                        listener.onBackgroundChanged(backgroundDialog.background);
                    }
                }
            }
        }
    }

    /**
     * Back closes one layer at a time: the template panel first, then the edit menu, and only then
     * the leave dialog.
     */
    @Override
    public void onBackPressed() {
        if (templateLayout.getVisibility() == View.VISIBLE) {
            setTemplateMode(false);
        } else if (editMenuLayout.getVisibility() == View.VISIBLE) {
            hideEditMenu();
        } else {
            showBackDialog();
        }
    }

    /**
     * Binds the views and wires every menu and dialog, then gives the presenter the Story from the
     * intent and initializes it, which triggers the show* callbacks. premiumUser is read last, so
     * onResume compares against the billing state at creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story);
        rootLayout = findViewById(R.id.layout);
        container = findViewById(R.id.container);
        rewardView = findViewById(R.id.reward_view);
        // shouldIntercept is called back through this listener.
        rewardView.setOnInterceptedListener(this);
        templateMaskView = findViewById(R.id.tem_mask_view);
        contentLayout = findViewById(R.id.content_layout);

        toolbar = findViewById(R.id.toolbar);
        // Export button. It does nothing while a gesture is running, and it goes on only after
        // CollectionUtils.checkPermission reports the permission granted.
        toolbar.setOnToolbarRightClickListener(v -> {
            Analytics.logEvent("story_edit_export");
            if (isBusy()) {
                return;
            }
            CollectionUtils.checkPermission(this, (granted) -> {
                if (granted) {
                    // When the design needs a reward and the reward count is 0 or less, the reward
                    // view's own click handler runs instead of the share dialog. Otherwise the
                    // dialog opens.
                    boolean required = isRewardRequired();
                    int count = PromoDialogs.getRewardAdCount((Context) this);
                    if (required && count <= 0) {
                        if (rewardView.clickListener != null) {
                            rewardView.clickListener.onClick(rewardView);
                        }
                    } else {
                        // The share dialog is built on the first export and reused after that. Its
                        // handlers read the activity's fields each time they run.
                        if (shareDialog == null) {
                            CustomDialog.Builder builder = new CustomDialog.Builder(this);
                            View view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
                            builder.contentView = view;
                            shareDialog = builder.build();
                            Analytics.logEvent("story_savelist_visit");

                            view.findViewById(R.id.share_close_iv).setOnClickListener(new ClickListener((v2) -> {
                                Analytics.logEvent("story_savelist_close");
                                shareDialog.dismiss();
                            }));

                            // Every platform item follows one rule. With no active slot, it shares
                            // a still capture at once and closes the dialog. Otherwise it records
                            // the platform and asks the presenter for a video export;
                            // showVideoPath later closes the dialog and shares the video.
                            view.findViewById(R.id.ins_menu).setOnClickListener((v2) -> {
                                Analytics.logEvent("story_savelist_instagram");
                                if (!storyLayout.anyChildActive()) {
                                    shareToPlatform(BitmapShareManager$Platform.INS);
                                    shareDialog.dismiss();
                                } else {
                                    sharePlatform = BitmapShareManager$Platform.INS;
                                    ((StoryEditorPresenter) presenter).exportVideo(storyContainer);
                                }
                            });

                            view.findViewById(R.id.facebook_menu).setOnClickListener((v2) -> {
                                Analytics.logEvent("story_savelist_facebook");
                                if (!storyLayout.anyChildActive()) {
                                    shareToPlatform(BitmapShareManager$Platform.FACEBOOK);
                                    shareDialog.dismiss();
                                } else {
                                    sharePlatform = BitmapShareManager$Platform.FACEBOOK;
                                    ((StoryEditorPresenter) presenter).exportVideo(storyContainer);
                                }
                            });

                            view.findViewById(R.id.message_menu).setOnClickListener((v2) -> {
                                Analytics.logEvent("story_savelist_messenger");
                                if (!storyLayout.anyChildActive()) {
                                    shareToPlatform(BitmapShareManager$Platform.MESSAGE);
                                    shareDialog.dismiss();
                                } else {
                                    sharePlatform = BitmapShareManager$Platform.MESSAGE;
                                    ((StoryEditorPresenter) presenter).exportVideo(storyContainer);
                                }
                            });

                            view.findViewById(R.id.snapchat_menu).setOnClickListener((v2) -> {
                                Analytics.logEvent("story_savelist_snapchat");
                                if (!storyLayout.anyChildActive()) {
                                    shareToPlatform(BitmapShareManager$Platform.SNAPCHAT);
                                    shareDialog.dismiss();
                                } else {
                                    sharePlatform = BitmapShareManager$Platform.SNAPCHAT;
                                    ((StoryEditorPresenter) presenter).exportVideo(storyContainer);
                                }
                            });

                            view.findViewById(R.id.whatsapp_menu).setOnClickListener((v2) -> {
                                Analytics.logEvent("story_savelist_whatsapp");
                                if (!storyLayout.anyChildActive()) {
                                    shareToPlatform(BitmapShareManager$Platform.WHATSAPP);
                                    shareDialog.dismiss();
                                } else {
                                    sharePlatform = BitmapShareManager$Platform.WHATSAPP;
                                    ((StoryEditorPresenter) presenter).exportVideo(storyContainer);
                                }
                            });

                            view.findViewById(R.id.line_menu).setOnClickListener((v2) -> {
                                Analytics.logEvent("story_savelist_line");
                                if (!storyLayout.anyChildActive()) {
                                    shareToPlatform(BitmapShareManager$Platform.LINE);
                                    shareDialog.dismiss();
                                } else {
                                    sharePlatform = BitmapShareManager$Platform.LINE;
                                    ((StoryEditorPresenter) presenter).exportVideo(storyContainer);
                                }
                            });

                            // Saving to the device. A still capture is cached as a PNG named by
                            // the current millisecond, the story is saved and the saved screen
                            // opens. With an active slot, sticker focus is cleared, a video export
                            // starts and sharePlatform is set to NONE, so showVideoPath saves
                            // instead of sharing.
                            view.findViewById(R.id.device_menu).setOnClickListener(new ClickListener((v2) -> {
                                Analytics.logEvent("story_savelist_device");
                                if (!storyLayout.anyChildActive()) {
                                    // saveStory(null) makes its own JPEG capture for the HISTORY
                                    // cover, so the still story is captured twice on this path.
                                    Bitmap bitmap = captureBitmap(false);
                                    String p = CollectionUtils.cacheBitmap(bitmap, System.currentTimeMillis() + ".png");
                                    saveStory(null);
                                    SavedActivity.start(this, p);
                                    shareDialog.dismiss();
                                    // One reward use is charged on this still path. The video path
                                    // charges it in showVideoPath instead.
                                    consumeRewardAd();
                                } else {
                                    sl.setFocusSticker(null);
                                    ((StoryEditorPresenter) presenter).exportVideo(storyContainer);
                                    sharePlatform = BitmapShareManager$Platform.NONE;
                                }
                            }));

                            // simple_view is hidden for premium users. The check runs once, when
                            // the dialog is built.
                            View simple = view.findViewById(R.id.simple_view);
                            if (BillingManager.getInstance().isPremium()) {
                                simple.setVisibility(View.GONE);
                            } else {
                                simple.setVisibility(View.VISIBLE);
                            }

                            // Playback pauses while the share dialog shows and resumes when it
                            // closes.
                            shareDialog.setOnDismissListener((dialog) -> storyLayout.resumeAll());
                            shareDialog.setOnShowListener((dialog) -> storyLayout.pauseAll());
                        }
                        shareDialog.show();
                    }
                }
            });
        });
        // Toolbar back asks before leaving, and does nothing while a gesture is running.
        toolbar.setOnToolbarBackListener(v -> {
            if (isBusy()) {
                return;
            }
            Analytics.logEvent("story_edit_back");
            showBackDialog();
        });
        // Opens the pro screen unless a gesture is running. The analytics event is logged before
        // the busy check, so it is logged either way.
        toolbar.setOnToolbarProClickListener(v -> {
            Analytics.logEvent("story_edit_pro");
            if (isBusy()) {
                return;
            }
            ProActivity.start((Context) this);
        });

        storyContainer = findViewById(R.id.story_container);
        storyLayout = findViewById(R.id.story_template_layout);
        maskView = findViewById(R.id.story_mask_view);
        menuLayout = findViewById(R.id.menu_layout);

        storyBgView = findViewById(R.id.story_bg_view);
        templateLayout = findViewById(R.id.template_layout);
        tempConfirmView = findViewById(R.id.temp_confirm_tv);
        templateLayout.setVisibility(View.GONE);
        tempConfirmView.setVisibility(View.GONE);

        initMenuLayout = findViewById(R.id.init_menu_layout);
        editMenuLayout = findViewById(R.id.edit_menu_layout);

        initMenuLayout.setVisibility(View.VISIBLE);
        editMenuLayout.setVisibility(View.GONE);

        // A tap on a slot decides between the edit menu, the album and closing the menu.
        storyLayout.setOnStoryClickListener(view -> {
            // A null view, or a slot that has an image but is not bound, only closes the edit
            // menu.
            if (view == null || (view.hasImage() && !view.bound)) {
                hideEditMenu();
                return;
            }
            if (view.hasImage()) {
                if (templateLayout.getVisibility() == View.VISIBLE) {
                    hideEditMenu();
                } else if (editMenuLayout.getVisibility() != View.VISIBLE) {
                    initMenuLayout.setVisibility(View.INVISIBLE);
                    editMenuLayout.setVisibility(View.VISIBLE);
                    menuLayout.setVisibility(View.GONE);
                    rewardView.setVisibility(View.GONE);
                    updateMenuForView(view);
                } else {
                    updateMenuForView(view);
                }
            } else {
                // An empty slot opens the album after permission, asking for as many photos as
                // there are empty slots; e.g. 2 empty slots out of 4 give a count of 2.
                CollectionUtils.checkPermission(this, (granted) -> {
                    if (granted) {
                        int count = storyLayout.getEmptyChildrenCount();
                        PhotoAlbumActivity.start(this, count);
                    }
                });
                hideEditMenu();
            }
        });
        storyLayout.setOnVideoListener(this);
        // After two slots swap, the menu follows the touched view. updateMenuForView with null
        // also calls hideEditMenu, so a null view closes the menu twice with the same result.
        storyLayout.setOnSwapListener(() -> {
            storyLayout.invalidateAll();
            StoryImageView v = storyLayout.getTouchedStoryImageView();
            if (v == null) {
                hideEditMenu();
            }
            updateMenuForView(v);
        });

        // A tap outside the story clears the selection and closes the edit menu, except while the
        // template panel is open.
        rootLayout.setOnClickListener(v -> {
            if (templateLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            storyLayout.setTouchedView(null);
            hideEditMenu();
        });
        zoomView = findViewById(R.id.zoom_v);
        rotateView = findViewById(R.id.rotate_v);
        View zoomMenuLayout = findViewById(R.id.menu_zoom_layout);
        View rotateMenuLayout = findViewById(R.id.menu_rotate_layout);

        scaleSeekBar = findViewById(R.id.menu_scale_seek_bar);
        scaleTypeIcon = findViewById(R.id.scale_type_iv);
        scaleTypeText = findViewById(R.id.scale_type_tv);
        rotateLayout = findViewById(R.id.rotate_layout);
        zoomLayout = findViewById(R.id.zoom_layout);
        trimLayout = findViewById(R.id.trim_layout);
        muteLayout = findViewById(R.id.mute_layout);
        muteMenu = findViewById(R.id.mute_menu);
        setBgLayout = findViewById(R.id.set_bg_layout);
        // Acts only when the touched slot has an image and isSupportedImage() is false, the case
        // updateMenuForView treats as a still photo. That image becomes a blurred background of
        // radius 50, and the background dialog then opens on it.
        setBgLayout.setOnClickListener(new ClickListener(v -> {
            Analytics.logEvent("story_edit_photo_setasbg");
            StoryImageView view = storyLayout.getTouchedStoryImageView();
            if (view.hasImage() && !view.isSupportedImage()) {
                String path = view.getStoryRequest().getImagePath();
                BgBean bg = new BgBean();
                bg.setBlur(true);
                bg.setBlurRadius(50);
                bg.setBlurPath(path);
                storyBgView.setBg(bg);
                hideEditMenu();
                showBgDialog();
            }
        }));

        View previewMenu = findViewById(R.id.preview_menu);
        // Preview of a still story copies a capture into the BitmapCache singleton and opens
        // PreviewActivity. When a slot is active, a PreviewDialog plays the layout in place
        // instead.
        previewMenu.setOnClickListener(new ClickListener(v -> {
            Analytics.logEvent("story_edit_preview");
            if (isBusy()) {
                return;
            }
            if (!storyLayout.anyChildActive()) {
                CollectionUtils.checkPermission(this, (granted) -> {
                    if (granted) {
                        Bitmap bitmap = captureBitmap(false);
                        BitmapCache.getInstance().bitmap = bitmap;
                        PreviewActivity.start(this, isRewardRequired(), false);
                    }
                });
            } else {
                CollectionUtils.checkPermission(this, (granted) -> {
                    // The permission result can arrive after the activity began closing, and in
                    // that case the callback stops here.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    if (granted) {
                        toolbar.setVisibility(View.GONE);
                        initMenuLayout.setVisibility(View.GONE);

                        StoryApp.dataStore.hasSpace = hasSpaceForDialog();
                        PreviewDialog dialog = new PreviewDialog(this, isRewardRequired());
                        // The dialog's add action runs the reward view's click handler, and only
                        // while a reward is required.
                        dialog.addListener = v1 -> {
                            if (isRewardRequired()) {
                                if (rewardView.clickListener != null) {
                                    rewardView.clickListener.onClick(rewardView);
                                }
                            }
                        };

                        // On show, the layout switches to applyTemplateLayout(-1), enters
                        // recording, drops sticker focus and seeks every slot to the start. The
                        // dismiss listener undoes the recording and the layered index, brings back
                        // the toolbar and closes the edit menu.
                        dialog.setOnShowListener(dialog1 -> {
                            storyLayout.applyTemplateLayout(-1);
                            storyLayout.setRecording(true);
                            sl.setFocusSticker(null);
                            storyLayout.seekAllToStart();
                        });
                        dialog.show();
                        // The dismiss listener is set right after show on the main thread, before
                        // the user can close the dialog.
                        dialog.setOnDismissListener(dialog1 -> {
                            storyLayout.setLayeredIndex(-1);
                            storyLayout.setRecording(false);
                            toolbar.setVisibility(View.VISIBLE);
                            hideEditMenu();
                        });
                    }
                });
            }
        }));

        StoryMenu bgMenu = findViewById(R.id.bg_menu);
        // The red dot shows when the background is not free and the stored 'bg_version' differs
        // from '1.2.0'. Opening the menu stores that value, so the dot is hidden on later
        // launches.
        String version = CollectionUtils.getString(this, "bg_version", null);
        boolean hasRedDot = !CollectionUtils.isBgFree(this) &&
                !TextUtils.equals(version, "1.2.0");
        bgMenu.redTipsView.setVisibility(hasRedDot ? View.VISIBLE : View.GONE);
        bgMenu.setOnClickListener(new ClickListener(v -> {
            if (isBusy()) {
                return;
            }
            Analytics.logEvent("story_edit_bg");
            if (hasRedDot) {
                bgMenu.redTipsView.setVisibility(View.GONE);
                CollectionUtils.putString(this, "bg_version", "1.2.0");
            }
            // Opening the background dialog also closes the template panel, any text dialog and
            // the reward view's dialog.
            if (!isDestroyed()) {
                showBgDialog();
                templateLayout.setVisibility(View.GONE);
                tempConfirmView.setVisibility(View.GONE);
                if (textDialog != null && textDialog.isShowing()) {
                    textDialog.dismiss();
                }
                rewardView.dismissDialog();
            }
        }));

        View editMenuCloseIv = findViewById(R.id.edit_menu_close_iv);
        editMenuCloseIv.setOnClickListener(v -> {
            if (isBusy()) {
                return;
            }
            hideEditMenu();
        });

        View replaceLayout = findViewById(R.id.replace_layout);
        replaceLayout.setOnClickListener(new ClickListener(v -> {
            if (isBusy()) {
                return;
            }
            // Hides the sub-menu panels, then asks for storage write permission through
            // PermissionRequester. The replace screen opens only when a slot is touched (index not
            // -1), and it is told whether that slot holds a supported image.
            menuLayout.setVisibility(View.GONE);
            zoomView.setVisibility(View.GONE);
            rotateView.setVisibility(View.GONE);

            PermissionRequester requester = new PermissionRequester(this);
            requester.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            requester.request((BooleanResultCallback) granted -> {
                if (granted) {
                    int index = storyLayout.getTouchedIndex();
                    StoryImageView view = storyLayout.getTouchedStoryImageView();
                    if (index != -1) {
                        ReplacePhotoActivity.start(this, index, view.isSupportedImage());
                    }
                }
            });
        }));

        View deleteLayout = findViewById(R.id.delete_layout);
        deleteLayout.setOnClickListener(v -> {
            if (isBusy()) {
                return;
            }
            // Clearing a slot also removes its requestMap entry. The key is the Integer tag that
            // layoutTemplate gave the view.
            StoryImageView view = storyLayout.getTouchedStoryImageView();
            if (view != null) {
                view.setStory(null);
                storyLayout.requestMap.remove(view.getTag());
            }
            hideEditMenu();
        });

        rotateLayout.setOnClickListener(v -> {
            if (isBusy()) {
                return;
            }
            // Toggles the rotate panel. A second tap closes every panel; otherwise rotate opens
            // and zoom closes, so at most one of the two is open.
            if (rotateView.getVisibility() == View.VISIBLE) {
                zoomView.setVisibility(View.GONE);
                rotateView.setVisibility(View.GONE);
                menuLayout.setVisibility(View.GONE);
            } else {
                zoomView.setVisibility(View.GONE);
                rotateView.setVisibility(View.VISIBLE);
                menuLayout.setVisibility(View.VISIBLE);
                rotateMenuLayout.setVisibility(View.VISIBLE);
                zoomMenuLayout.setVisibility(View.GONE);
            }
        });

        zoomLayout.setOnClickListener(v -> {
            if (isBusy()) {
                return;
            }
            // Same toggle for the zoom panel. Opening it also refreshes the seek bar and
            // scale-type label from the touched slot.
            if (zoomView.getVisibility() == View.VISIBLE) {
                zoomView.setVisibility(View.GONE);
                rotateView.setVisibility(View.GONE);
                menuLayout.setVisibility(View.GONE);
            } else {
                zoomView.setVisibility(View.VISIBLE);
                rotateView.setVisibility(View.GONE);
                menuLayout.setVisibility(View.VISIBLE);
                rotateMenuLayout.setVisibility(View.GONE);
                zoomMenuLayout.setVisibility(View.VISIBLE);
                updateScaleControls();
            }
        });

        trimLayout.setOnClickListener(v -> {
            if (isBusy()) {
                return;
            }
            // Trim opens only when the layout reports a non-empty video path.
            String path = storyLayout.getVideoPath();
            if (!TextUtils.isEmpty(path)) {
                TrimActivity.start(this, path);
            }
        });

        muteLayout.setOnClickListener(v -> {
            if (isBusy()) {
                return;
            }
            // Mute toggles only for a supported image. The menu is refreshed either way, and a
            // null view makes updateMenuForView close the menu.
            StoryImageView view = storyLayout.getTouchedStoryImageView();
            if (view != null) {
                if (view.isSupportedImage()) {
                    view.setMute(!view.isMuted());
                }
            }
            updateMenuForView(view);
        });

        // Each of the four transform buttons passes one Direction to transformTouched for the
        // touched slot. Like the other menu buttons, they do nothing while a gesture is running.
        View rotateLeftLayout = findViewById(R.id.rotate_left_layout);
        rotateLeftLayout.setOnClickListener(v -> {
            if (isBusy()) {
                return;
            }
            storyLayout.transformTouched(Direction.LEFT);
        });

        View rotateRightLayout = findViewById(R.id.rotate_right_layout);
        rotateRightLayout.setOnClickListener(v -> {
            if (isBusy()) {
                return;
            }
            storyLayout.transformTouched(Direction.RIGHT);
        });

        View rotateMirrorLayout = findViewById(R.id.rotate_mirror_layout);
        rotateMirrorLayout.setOnClickListener(v -> {
            if (isBusy()) {
                return;
            }
            storyLayout.transformTouched(Direction.MIRROR);
        });

        View rotateFlipLayout = findViewById(R.id.rotate_flip_layout);
        rotateFlipLayout.setOnClickListener(v -> {
            if (isBusy()) {
                return;
            }
            storyLayout.transformTouched(Direction.FLIP);
        });

        // Seek bar changes go to StoryBubbleListener, which holds this activity.
        scaleSeekBar.setOnProgressChangedListener(new StoryBubbleListener(this));
        View scaleTypeLayout = findViewById(R.id.scale_type_layout);
        scaleTypeLayout.setOnClickListener(v -> {
            if (isBusy()) {
                return;
            }
            // Flips the touched slot between fit and fill. With no touched view it counts as not
            // fitting, so setFit(true) is called.
            StoryImageView focus = storyLayout.getTouchedStoryImageView();
            boolean fitInside = focus != null && focus.fitInside;
            storyLayout.setFit(!fitInside);
            updateScaleControls();
        });

        View stickerLayout = findViewById(R.id.sticker_layout);
        // Captures the story with withFocus true, so the template layout is not switched, and
        // hands the bitmap to StickerActivity through its static pendingBackground field.
        stickerLayout.setOnClickListener(new ClickListener(v -> {
            if (isBusy()) {
                return;
            }
            Analytics.logEvent("story_edit_sticker");
            Bitmap bitmap = captureBitmap(true);
            StickerActivity.start((Activity) this);
            StickerActivity.pendingBackground = bitmap;
        }));

        View textLayout = findViewById(R.id.text_layout);
        textLayout.setOnClickListener(new ClickListener(v -> {
            if (isBusy()) {
                return;
            }
            Analytics.logEvent("story_edit_text");
            // hasSpace on the shared dataStore is refreshed before each text dialog is built.
            StoryApp.dataStore.hasSpace = hasSpaceForDialog();
            textDialog = new TextStickerDialog(this, null, sl.getStickerWidth());
            textDialog.setOwnerActivity(this);
            textDialog.setCanceledOnTouchOutside(false);
            // When the dialog closes, text edit mode ends and the start menu shows unless the
            // template panel or a background dialog is open. The first VISIBLE call is overridden
            // by the branch that follows it.
            textDialog.setOnDismissListener((dialog -> {
                setTextEditMode(false);
                initMenuLayout.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.VISIBLE);
                if (templateLayout.getVisibility() == View.VISIBLE) {
                    initMenuLayout.setVisibility(View.GONE);
                } else {
                    if (backgroundDialog != null && backgroundDialog.isShowing()) {
                        initMenuLayout.setVisibility(View.GONE);
                    } else {
                        initMenuLayout.setVisibility(View.VISIBLE);
                    }
                }
            }));
            textDialog.setOnShowListener((dialog -> {
                setTextEditMode(true);
            }));

            // A new TextSticker is added only when the confirmed bean has non-empty text. A null
            // bean or empty text adds nothing.
            textDialog.confirmListener = bean -> {
                float sp = StoryApp.instance.getResources().getDisplayMetrics().scaledDensity;
                String content = null;
                if (bean != null) {
                    content = bean.text;
                }
                if (!TextUtils.isEmpty(content)) {
                    TextSticker sticker = new TextSticker(this, bean);
                    sl.addSticker(sticker);
                }
            };
            textDialog.show();

            // Opening the text dialog closes the background dialog, the template panel and the
            // reward view's dialog.
            if (backgroundDialog != null && backgroundDialog.isShowing()) {
                backgroundDialog.dismiss();
            }
            templateLayout.setVisibility(View.GONE);
            tempConfirmView.setVisibility(View.GONE);
            rewardView.dismissDialog();
        }));

        tempRecyclerView = findViewById(R.id.temp_rv);
        tempMenuRecyclerView = findViewById(R.id.temp_menu_rv);
        // refreshHeader and refreshFooter are two separate RefreshHeader instances.
        // showTemplateArray puts them at positions 0 and 1 only when the presenter reports
        // hasPrevious or hasNext. Refresh callbacks go to StoryScrollAction.
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshHeader = new RefreshHeader(this);
        refreshFooter = new RefreshHeader(this);
        refreshLayout.setRefreshCallback(new StoryScrollAction(this));

        LinearLayoutManager llm1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        llm1.setSmoothScrollbarEnabled(true);
        tempRecyclerView.setLayoutManager(llm1);
        tempRecyclerView.setAdapter(templateAdapter);

        // A tapped template is applied first. While the adapter is enabled, the item also takes
        // the current list's local name and tag, is marked read in TemplateRedDot, and enabled is
        // switched off until showTemplateArray sets it again.
        templateAdapter.itemClickListener = (view, position) -> {
            applyTemplate(templateAdapter.items.get(position));

            if (templateAdapter.enabled) {
                TemplateArrayBean item = templateAdapter.items.get(position);
                TemplateListBean bean = ((StoryEditorPresenter) presenter).getCurrentTemplateList();
                if (bean != null) {
                    item.setTemplateLocalName(bean.getTemplateLocalName());
                    item.setTagName(bean.getTagName());
                }
                TemplateRedDot.TEMPLATE.markRead(item);
                templateAdapter.enabled = false;
                templateMenuAdapter.notifyDataSetChanged();
            }
        };

        // Choosing an entry sets the presenter's current index and scrolls the template row back
        // to its first item.
        templateMenuAdapter.itemClickListener = (view, position) -> {
            ((StoryEditorPresenter) presenter).setCurrentIndex(position);
            scrollTemplatesToStart();
        };

        Resources r = getResources();
        tempMenuRecyclerView.addItemDecoration(new EdgeSpacingDecoration(r.getDimensionPixelOffset(R.dimen.margin_l), r.getDimensionPixelSize(R.dimen.margin_s), 0, CollectionUtils.dp2px(this, 4)));
        tempMenuRecyclerView.setAdapter(templateMenuAdapter);

        View tempMenu = findViewById(R.id.temp_menu);
        // Opens the template panel, then after a 16 ms post asks the presenter to sync the
        // selected template.
        tempMenu.setOnClickListener(v -> {
            if (isBusy()) {
                return;
            }
            Analytics.logEvent("story_edit_template");
            setTemplateMode(true);
            toolbar.postDelayed((() -> ((StoryEditorPresenter) presenter).syncTemplateSelection()), 16);
        });
        // The confirm button only closes the template panel; templates are applied when tapped,
        // not here.
        tempConfirmView.setOnClickListener(v -> {
            setTemplateMode(false);
        });

        View moreLayout = findViewById(R.id.story_temp_menu_iv);
        // Opens Home2Activity with the enter_from_bottom and exit_alpha transition animations.
        moreLayout.setOnClickListener(v -> {
            Analytics.logEvent("story_edit_template_expand");
            Home2Activity.start((Activity) this);
            overridePendingTransition(R.anim.enter_from_bottom, R.anim.exit_alpha);
        });

        sl = findViewById(R.id.sticker_container);
        // Double-tap and other sticker events go to helper classes that hold this activity.
        sl.setOnStickerDoubleClickListener(new StickerCallback(this));
        sl.setOnStickerListener(new StoryStickerListener(this));

        // The story comes from the 'StoryActivity' extra written by start. The presenter needs it
        // before initialize runs, because initialize triggers the show* callbacks.
        Story s1 = (Story) getIntent().getSerializableExtra("StoryActivity");
        ((StoryEditorPresenter) presenter).setStory(s1);
        ((StoryEditorPresenter) presenter).initialize(this);
        scrollTemplatesToStart();
        templateAdapter.setSelectedTemplate(((StoryEditorPresenter) presenter).getTemplateId());
        updatePremiumState();

        // An 'id' of -1, which is also the default, marks a story with no HISTORY row yet.
        storyId = getIntent().getIntExtra("id", -1);
        Analytics.logEvent("story_edit_visit");

        premiumUser = BillingManager.getInstance().isPremium();
    }

    /**
     * Clears the shared video cache and turns keep-screen-on off before the base teardown runs.
     */
    @Override
    public void onDestroy() {
        VideoLoader.videoCache.clear();
        CollectionUtils.setKeepScreenOn(CollectionUtils.getWindowOf(this), false);
        super.onDestroy();
    }

    /**
     * Closes any text dialog and pauses playback. When pausing as part of destruction, it also
     * clears the video cache and keep-screen-on, as onDestroy does.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (textDialog != null && textDialog.isShowing()) {
            textDialog.dismiss();
        }
        storyLayout.pauseAll();

        if (isDestroyed()) {
            VideoLoader.videoCache.clear();
            CollectionUtils.setKeepScreenOn(CollectionUtils.getWindowOf(this), false);
        }
    }

    /**
     * When the billing state changed while the screen was away, the reward view, toolbar badge and
     * the background dialog's pro layout are updated. Playback resumes only if none of the back,
     * loading, saving or share dialogs is showing.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean premium = BillingManager.getInstance().isPremium();
        if (premiumUser != premium) {
            premiumUser = premium;
            rewardView.setVisibility(premium || !isRewardRequired() ? View.GONE : View.VISIBLE);
            toolbar.setPremium(!premiumUser && isRewardRequired());

            if (backgroundDialog != null && backgroundDialog.isShowing()) {
                if (BillingManager.getInstance().isPremium()) {
                    backgroundDialog.proLayout.setVisibility(View.GONE);
                    backgroundDialog.tabAdapter.notifyDataSetChanged();
                }
            }
        }
        // The reward count display is refreshed on every resume, whether or not the billing state
        // changed.
        rewardView.refreshNumber();
        if (backDialog != null && backDialog.isShowing()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        if (savingDialog != null && savingDialog.isShowing()) {
            return;
        }
        if (shareDialog != null && shareDialog.isShowing()) {
            return;
        }
        storyLayout.resumeAll();
    }

    /**
     * Opens or closes the template panel: the start menu and toolbar hide while it is open, the
     * content background switches colour, and the confirm button and mask follow the panel.
     */
    public final void setTemplateMode(boolean enabled) {
        initMenuLayout.setVisibility(enabled ? View.GONE : View.VISIBLE);
        toolbar.setVisibility(enabled ? View.GONE : View.VISIBLE);
        int bg = ResourcesCompat.getColor(getResources(), R.color.story_bg, null),
                white = ResourcesCompat.getColor(getResources(), R.color.white, null);
        contentLayout.setBackgroundColor(enabled ? bg : white);

        templateLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
        tempConfirmView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (enabled) {
            // While the panel is open the reward view is INVISIBLE and keeps its space. On close
            // it comes back only if a reward is required.
            rewardView.setVisibility(View.INVISIBLE);
        } else {
            rewardView.setVisibility(isRewardRequired() ? View.VISIBLE : View.INVISIBLE);
        }
        templateMaskView.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        // Closing the panel after applyTemplate ran refreshes the stickers. 32 ms later it clears
        // the flag and adds the text stickers of the template held by the presenter's story.
        if (!enabled && templateChanged) {
            sl.refreshStickers();

            // show text stickers
            sl.postDelayed((() -> {
                templateChanged = false;
                addTextStickers(((StoryEditorPresenter) presenter).getStory().getTemplate().getTextArray());
            }), 32);
        }

        // Opening the panel closes the background and text dialogs.
        if (enabled) {
            if (backgroundDialog != null && backgroundDialog.isShowing()) {
                backgroundDialog.dismiss();
            }
            if (textDialog != null && textDialog.isShowing()) {
                textDialog.dismiss();
            }
        }
        initMenuLayout.setVisibility(enabled ? View.GONE : View.VISIBLE);
        rewardView.dismissDialog();
    }

    /**
     * Returns to the start menu and clears the touched slot. Here premium users get the reward
     * view hidden, and others see it only when a reward is required. Unlike updatePremiumState
     * this hides with GONE, so the view gives up its space.
     */
    public final void hideEditMenu() {
        editMenuLayout.setVisibility(View.GONE);
        initMenuLayout.setVisibility(View.VISIBLE);
        zoomView.setVisibility(View.GONE);
        rotateView.setVisibility(View.GONE);
        storyLayout.setTouchedView(null);
        if (premiumUser) {
            rewardView.setVisibility(View.GONE);
        } else {
            rewardView.setVisibility(isRewardRequired() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showStickers(List<StorySticker> stickers) {
        // Puts the saved story stickers into the sticker layer.
        sl.setStoryStickers(stickers);
    }

    /**
     * Builds one sticker per TextArrayBean through StorySticker.getSticker, then adds them all to
     * the sticker layer. An empty list adds nothing.
     */
    public final void addTextStickers(List<TextArrayBean> array) {
        if (CollectionUtils.isEmpty(array)) {
            return;
        }

        List<Sticker2> stickers = new ArrayList<>(array.size());
        for (int i = 0; i < array.size(); i++) {
            TextArrayBean bean = array.get(i);
            Sticker2 sticker = new StorySticker(bean).getSticker(this);
            stickers.add(sticker);
        }

        for (Sticker2 sticker : stickers) {
            sl.addSticker(sticker);
        }
    }

    /**
     * Rebuilds the slots from scratch. Each coordinate becomes a new StoryImageView placed by
     * percentages of the story layout, and rebindPhotos then puts the slot content back.
     */
    public final void layoutTemplate(List<TemplateCoordinate> coordinateList) {
        storyLayout.removeAllViews();
        for (int i = 0; i < coordinateList.size(); i++) {
            TemplateCoordinate coordinate = coordinateList.get(i);
            // Slot shape comes from the presenter. Circle takes priority; otherwise a positive
            // radius gives a rounded view, and anything else a plain one.
            StoryImageView view;
            if (((StoryEditorPresenter) presenter).isCircle()) {
                view = new StoryCircleImageView(this);
            } else if (((StoryEditorPresenter) presenter).getRadius() > 0) {
                view = new StoryRadiusImageView(this);
                ((StoryRadiusImageView) view).setRadius(((StoryEditorPresenter) presenter).getRadius());
            } else {
                view = new StoryImageView(this);
            }
            // The tag is the slot index as an Integer. The delete handler uses it as the
            // requestMap key.
            view.setTag(i);
            view.setOnVideoProcessingListener(storyLayout);

            // coordinates are given on a 360x640 design canvas
            float ratioWidth = (coordinate.getWidth() / 360.0f);
            float ratioHeight = (coordinate.getHeight() / 640.0f);
            float ratioLeft = (coordinate.getLeft() / 360.0f);
            float ratioTop = (coordinate.getTop() / 640.0f);
            // Percent margins and size make each slot scale with the layout; e.g. left 90, top
            // 160, width 180 and height 320 give 0.25, 0.25, 0.5 and 0.5.
            PercentFrameLayout.LayoutParams params = new PercentFrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            PercentLayoutHelper.PercentLayoutInfo info = params.getPercentLayoutInfo();
            info.leftMarginPercent = ratioLeft;
            info.topMarginPercent = ratioTop;
            info.widthPercent = ratioWidth;
            info.heightPercent = ratioHeight;
            storyLayout.addView(view, params);
            // The template id is stored as the layout's tag, and each pass stores the same value.
            storyLayout.setTag(((StoryEditorPresenter) presenter).getTemplateId());
            // With this listener registered, onMatrixChanged refreshes the scale controls when a
            // slot's matrix changes.
            view.setOnSizeChangedListener(this);
        }
        storyLayout.rebindPhotos();
    }

    /**
     * True when the toolbar, the story container, the start menu and the status and navigation
     * bars together are shorter than the screen; e.g. 168 + 1500 + 300 + 72 + 144 = 2184 is under
     * 2340, so the result is true. Callers store it in StoryApp.dataStore.hasSpace before opening
     * a dialog.
     */
    public final boolean hasSpaceForDialog() {
        int tbh = toolbar.getHeight();
        int container = this.container.getHeight();
        int menuh = initMenuLayout.getHeight();
        boolean hasSpace = tbh + container + menuh + CollectionUtils.getStatusBarHeight(this) + CollectionUtils.getNavigationBarHeight(this) < CollectionUtils.getScreenHeight(this);
        return hasSpace;
    }

    /**
     * Charges one use only when a reward is required. The 'reward_ad' preference, read as 5 when
     * unset, drops by one, e.g. from 5 to 4, followed by a toast and a refreshed count.
     */
    public final void consumeRewardAd() {
        if (isRewardRequired()) {
            int count = CollectionUtils.getInt(this, "reward_ad", 5);
            count--;
            CollectionUtils.putInt(this, "reward_ad", count);
            CollectionUtils.toast(R.string.main_toast_consume1);
            rewardView.refreshNumber();
        }
    }

    /**
     * Pauses playback, then shows the leave sheet unless the activity is closing or the sheet is
     * already showing. The sheet object is reused, but its content view is inflated and wired
     * again on each call.
     */
    public final void showBackDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        storyLayout.pauseAll();
        if (backDialog != null && backDialog.isShowing()) {
            return;
        }

        if (backDialog == null) {
            backDialog = new BottomSheetDialog(this);
        }
        backDialog.setOwnerActivity(this);

        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_story_back, null);
        backDialog.setContentView(contentView);
        // Leaving without saving and leaving after saving both set RESULT_OK and invalidate the
        // slots before finish. Cancel only closes the sheet.
        contentView.findViewById(R.id.exit_tv).setOnClickListener(v -> {
            Analytics.logEvent("story_edit_back_notsave");
            setResult(Activity.RESULT_OK);
            storyLayout.invalidateAll();
            finish();
        });
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(v -> {
            backDialog.dismiss();
        });
        contentView.findViewById(R.id.save_tv).setOnClickListener(v -> {
            Analytics.logEvent("story_edit_back_save");
            saveStory(null);
            setResult(Activity.RESULT_OK);
            storyLayout.invalidateAll();
            finish();
        });

        if (!backDialog.isShowing()) {
            backDialog.show();
        }

        // Playback resumes when the sheet closes, unless the activity is already destroyed.
        backDialog.setOnDismissListener(dialog -> {
            if (!isDestroyed()) {
                storyLayout.resumeAll();
            }
        });
    }

    /**
     * Premium users need no reward. Otherwise a reward is needed when the template, the background
     * or any ImageSticker in StickerManager is premium, and the sticker loop stops at the first
     * premium one.
     */
    public final boolean isRewardRequired() {
        boolean premium = BillingManager.getInstance().isPremium();
        if (!premium) {
            boolean temp = ((StoryEditorPresenter) presenter).getStory().getTemplate().isPremium();
            boolean bg = storyBgView.bg != null && storyBgView.bg.isPremium();
            boolean sticker = false;
            StickerManager manager = StickerManager.getInstance();
            if (!CollectionUtils.isEmpty(manager.stickers)) {
                for (Sticker2 item : manager.stickers) {
                    if (item instanceof ImageSticker && ((ImageSticker) item).premium) {
                        sticker = true;
                        break;
                    }
                }
            }
            return temp || bg || sticker;
        }
        return false;
    }

    /**
     * Opens a new BackgroundDialog on the current background. It uses the template's background
     * colour, or white when none is set; Color.parseColor throws on a string it cannot read.
     */
    public final void showBgDialog() {
        StoryApp.dataStore.hasSpace = hasSpaceForDialog();
        String color = ((StoryEditorPresenter) presenter).getStory().getTemplate().getBgColor();
        if (TextUtils.isEmpty(color)) {
            color = "#FFFFFF";
        }
        int c = Color.parseColor(color);

        StoryApp.dataStore.hasSpace = hasSpaceForDialog();
        backgroundDialog = new BackgroundDialog(this, storyBgView.getBg(), c);
        // Each background change goes to the presenter and may change the reward requirement. The
        // dialog's dismissListener callback starts PhotoOnlyActivity.
        backgroundDialog.changeListener = (BgBean bean) -> {
            ((StoryEditorPresenter) presenter).setBg(bean);
            updatePremiumState();
        };
        backgroundDialog.dismissListener = () -> PhotoOnlyActivity.start((Activity) this);
        backgroundDialog.setCanceledOnTouchOutside(false);
        backgroundDialog.setOwnerActivity(this);

        // Showing the dialog puts the screen in edit mode and closing it takes it out again.
        backgroundDialog.setOnDismissListener(dialog -> {
            setEditMode(false);
        });
        backgroundDialog.setOnShowListener((dialog -> {
            setEditMode(true);
        }));
        backgroundDialog.show();
    }

    /**
     * Entering lifts the root by stickerOffset and hides the start menu and reward view. Leaving
     * drops the root back, resets the offset to 0 and brings back the start menu, and the reward
     * view too when one is required.
     */
    public final void setTextEditMode(boolean enabled) {
        if (enabled) {
            if (stickerOffset >= 0) {
                rootLayout.animate().translationY(-stickerOffset).start();
            }
            initMenuLayout.setVisibility(View.INVISIBLE);
            rewardView.setVisibility(View.GONE);
        } else {
            if (stickerOffset >= 0) {
                rootLayout.animate().translationY(0).start();
            }
            stickerOffset = 0f;
            initMenuLayout.setVisibility(View.VISIBLE);
            rewardView.setVisibility(isRewardRequired() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A non-zero touchState on the story layout, or a touch on the sticker layer, means a gesture
     * is running. Menu handlers return early while this is true.
     */
    public final boolean isBusy() {
        return storyLayout.touchState != 0 || sl.touching;
    }

    @Override
    public void showResults(List<StoryResult> results) {
        storyLayout.setStoryTemplates(results);
    }

    /**
     * Scrolls the template row back to its first item, and does nothing when the row has no layout
     * manager.
     */
    public final void scrollTemplatesToStart() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) tempRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * Runs before a video export. It pauses playback, switches to the template layout at the
     * touched index, and shows a saving dialog that cannot be cancelled. That dialog is built
     * once, and its dismiss listener sets the layered index back to the touched slot.
     */
    @Override
    public void prepareExport() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        storyLayout.pauseAll();
        storyLayout.applyTemplateLayout(storyLayout.getTouchedIndex());
        if (savingDialog == null) {
            savingDialog = new LoadingSaveDialog(this);
            savingDialog.setCancelable(false);
            savingDialog.setCanceledOnTouchOutside(false);
            savingDialog.setOnDismissListener((dialog) -> {
                storyLayout.setLayeredIndex(storyLayout.getTouchedIndex());
            });
        }
        if (!savingDialog.isShowing()) {
            savingDialog.show();
        }
    }

    /**
     * A supported image gets the mute and trim items, with a label and icon for its mute state.
     * Anything else gets the zoom, rotate and set-as-background items. A null view closes the
     * menu.
     */
    public final void updateMenuForView(StoryImageView view) {
        if (view == null) {
            hideEditMenu();
            return;
        }
        boolean isVideo = view.isSupportedImage();
        if (isVideo) {
            muteLayout.setVisibility(View.VISIBLE);
            trimLayout.setVisibility(View.VISIBLE);
            zoomLayout.setVisibility(View.GONE);
            rotateLayout.setVisibility(View.GONE);
            setBgLayout.setVisibility(View.GONE);

            boolean mute = view.isMuted();
            if (mute) {
                muteMenu.setText(R.string.main_individual_mute);
                muteMenu.setImageResource(R.drawable.ic_mute);
            } else {
                muteMenu.setText(R.string.main_individual_unmute);
                muteMenu.setImageResource(R.drawable.ic_unmute);
            }
        } else {
            muteLayout.setVisibility(View.GONE);
            trimLayout.setVisibility(View.GONE);
            zoomLayout.setVisibility(View.VISIBLE);
            rotateLayout.setVisibility(View.VISIBLE);
            setBgLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Before the reward view handles a touch, closes the background and text dialogs and the
     * template panel, then returns isBusy() as the answer.
     */
    @Override
    public boolean shouldIntercept() {
        if (backgroundDialog != null && backgroundDialog.isShowing()) {
            backgroundDialog.dismiss();
        }
        if (textDialog != null && textDialog.isShowing()) {
            textDialog.dismiss();
        }
        setTemplateMode(false);
        return isBusy();
    }

    /**
     * The toolbar badge and reward view follow isRewardRequired. While the template panel is open
     * the reward view stays INVISIBLE either way.
     */
    public final void updatePremiumState() {
        boolean required = isRewardRequired();
        toolbar.setPremium(required);
        if (templateLayout.getVisibility() == View.VISIBLE) {
            rewardView.setVisibility(View.INVISIBLE);
        } else {
            rewardView.setVisibility(required ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Resets the editing look as the 4112 branch does. Only when the saving dialog is showing does
     * it reset the progress, close the dialog and show the failure toast.
     */
    @Override
    public void showExportError() {
        // change UI
        storyLayout.setRecording(false);
        sl.setVisibility(View.VISIBLE);
        storyBgView.setVisibility(View.VISIBLE);
        boolean maskVisible = !TextUtils.isEmpty(storyContainer.getMaskPath());
        maskView.setVisibility(maskVisible ? View.VISIBLE : View.GONE);

        if (savingDialog != null && savingDialog.isShowing()) {
            savingDialog.progressBar.setProgress(0);
            savingDialog.dismiss();
            ToastUtils.showToast(R.string.collage_video_savingfailed);
        }
    }

    @Override
    public void showTemplateList(List<TemplateListBean> list) {
        templateMenuAdapter.setData(list);
    }

    /**
     * Falls back to a new StoryEditorPresenterImpl when none is given, so the casts to
     * StoryEditorPresenter elsewhere hold.
     */
    @Override
    public void setPresenter(BasePresenter mPresenter) {
        this.presenter = (mPresenter != null ? (StoryEditorPresenter) mPresenter : new StoryEditorPresenterImpl(this));
    }

    /**
     * Pauses playback and shows a loading dialog, built once and not cancellable, while a slot
     * processes video. onVideoStop closes it and resumes playback.
     */
    @Override
    public void onVideoStart() {
        if (isDestroyed()) {
            return;
        }
        storyLayout.pauseAll();
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    @Override
    public void onVideoStop() {
        if (isDestroyed()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        storyLayout.resumeAll();
    }

    /**
     * A width of 0 means the story layout has not been measured yet, so the slots are built in a
     * post. Otherwise they are built at once, since their sizes are percentages of that layout.
     */
    @Override
    public void showCoordinates(List<TemplateCoordinate> coordinateList) {
        if (storyLayout.getWidth() == 0) {
            storyLayout.post((() -> layoutTemplate(coordinateList)));
        } else {
            layoutTemplate(coordinateList);
        }
    }

    /**
     * Opens the text editor on an existing TextSticker and works out how far the screen must lift
     * so that the keyboard does not cover the sticker. Other sticker types are ignored.
     */
    public void editTextSticker(final Sticker2 s) {
        if (s instanceof TextSticker) {
            TextSticker sticker = (TextSticker) s;
            float[] points = new float[8];
            float[] tmp = new float[8];

            // Maps the four corners of the padded box, (-p,-p), (w+p,-p), (w+p,h+p) and (-p,h+p),
            // through the sticker matrix. The largest mapped y is the sticker's lowest point on
            // screen.
            float pd = -sticker.padding;
            tmp[0] = pd;
            tmp[1] = pd;
            tmp[2] = sticker.width + sticker.padding;
            tmp[3] = pd;
            tmp[4] = sticker.width + sticker.padding;
            tmp[5] = sticker.height + sticker.padding;
            tmp[6] = pd;
            tmp[7] = sticker.height + sticker.padding;
            sticker.matrix.mapPoints(points, tmp);

            float[] yPoints = {points[1], points[3], points[5], points[7]};
            float maxY = yPoints[0];
            for (int i = 1; i < 4; i++) {
                if (yPoints[i] > maxY) {
                    maxY = yPoints[i];
                }
            }

            // The keyboard height comes from the shared dataStore, or 310dp when that value is 0.
            int keyboardHeight = StoryApp.dataStore.position;
            if (keyboardHeight == 0) {
                keyboardHeight = CollectionUtils.dp2px(this, 310);
            }
            int screenH = storyLayout.getHeight();
            int bottom = screenH + initMenuLayout.getHeight();
            // The limit is the layout bottom less the keyboard and a 100dp margin; e.g. 1000 + 200
            // - 800 - 300 = 100, so a sticker bottom at 400 needs a lift of 300.
            float safe = bottom - keyboardHeight - CollectionUtils.dp2px(this, 100);
            if (maxY <= safe) {
                stickerOffset = 0;
            } else {
                float offset = maxY - safe;
                float keyboardH = keyboardHeight - initMenuLayout.getHeight();
                // The lift is capped at the keyboard height above the start menu plus 56dp; e.g.
                // 800 - 200 + 168 = 768, which leaves the lift of 300 as it is.
                offset = Math.min(offset, keyboardH + CollectionUtils.dp2px(this, 56));
                stickerOffset = offset;
            }

            // Sticker focus is dropped before the dialog opens on the sticker's own editor bean.
            sl.setFocusSticker(null);

            StoryApp.dataStore.hasSpace = hasSpaceForDialog();
            textDialog = new TextStickerDialog(this, sticker.editorBean, sl.getStickerWidth());
            textDialog.setOwnerActivity(this);
            textDialog.setCanceledOnTouchOutside(false);
            textDialog.setOnDismissListener((dialog -> {
                setTextEditMode(false);
                sticker.state = TextSticker.State.NORMAL;
                sl.postInvalidate();
                initMenuLayout.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.VISIBLE);
            }));
            textDialog.setOnShowListener((dialog -> {
                setTextEditMode(true);
            }));
            // Confirm closes the dialog and applies a copy of the bean in NORMAL state. Live
            // changes apply a copy in EDIT state, and closing the dialog by any route sets NORMAL
            // again.
            textDialog.confirmListener = bean -> {
                textDialog.dismiss();
                TextEditorBean b = new TextEditorBean(bean);
                sticker.state = TextSticker.State.NORMAL;
                sticker.updateEditorBean(b);
                sl.postInvalidate();
            };

            textDialog.changeListener = bean -> {
                TextEditorBean b = new TextEditorBean(bean);
                sticker.state = TextSticker.State.EDIT;
                sticker.updateEditorBean(b);
                sl.postInvalidate();
            };

            textDialog.show();

            // Opening the editor closes the template panel and any background dialog.
            templateLayout.setVisibility(View.GONE);
            tempConfirmView.setVisibility(View.GONE);
            if (backgroundDialog != null && backgroundDialog.isShowing()) {
                backgroundDialog.dismiss();
            }
        }
    }

    /**
     * Passes export progress to the saving dialog, if one has been built.
     */
    @Override
    public void showProgress(int rate) {
        if (savingDialog != null) {
            savingDialog.progressBar.setProgress(rate);
        }
    }

    /**
     * Always invalidates the slots and sets templateChanged. The rest runs only for a non-null
     * template whose id differs from the current one, so picking the current template again
     * rebuilds nothing.
     */
    public final void applyTemplate(TemplateArrayBean bean) {
        storyLayout.invalidateAll();
        templateChanged = true;

        if (bean != null && !TextUtils.equals(bean.getTemplateId(), ((StoryEditorPresenter) presenter).getTemplateId())) {
            ((StoryEditorPresenter) presenter).setTemplate(bean);
            ((StoryEditorPresenter) presenter).initialize(this);
            // The presenter takes the new template and initializes again, which triggers
            // showCoordinates and the other callbacks. After that the adapter marks the new
            // selection.
            templateAdapter.setSelectedTemplate(bean.getTemplateId());

            sl.refreshStickers();

            // An empty colour clears the background. Otherwise a colour background marked
            // non-premium is set, so a template switch leaves no premium background behind.
            String color = bean.getBgColor();
            if (TextUtils.isEmpty(color)) {
                storyBgView.setBg(null);
            } else {
                BgBean b = new BgBean();
                b.setColor(Color.parseColor(color));
                b.setPremium(false);
                storyBgView.setBg(b);
            }

            // Adds the new template's text stickers, then recomputes the premium state for that
            // template.
            addTextStickers(bean.getTextArray());
            updatePremiumState();
        }
    }

    /**
     * Stores the current story in the HISTORY table, together with a cover image path.
     */
    public final void saveStory(String path) {
        Story story = ((StoryEditorPresenter) presenter).getStory();
        // An existing file at path becomes the cover. Otherwise a fresh capture is written as a
        // JPEG, named by the current millisecond, into the save directory.
        if (!TextUtils.isEmpty(path) && CollectionUtils.fileExists(path)) {
            story.setCachedPath(path);
        } else {
            Bitmap bitmap = captureBitmap(false);
            String saveDir = CollectionUtils.getSaveDir(this);
            String p = saveDir + File.separator + System.currentTimeMillis() + ".jpg";
            CollectionUtils.saveBitmap(bitmap, p);
            story.setCachedPath(p);
        }

        // Slot contents, story stickers and background are copied into the story before Gson turns
        // it into the JSON for the content column.
        story.setStoryResults(storyLayout.getStoryTemplates());
        story.setStoryStickers(sl.getStoryStickers());
        story.setBg(storyBgView.getBg());
        Gson gson = new Gson();
        String content = gson.toJson(story);
        HistoryDao dao = new HistoryDao(this);
        int id = -1;
        // A story with no row is inserted only when the JSON is non-empty and the database is
        // open. Otherwise storyId stays -1.
        if (storyId == -1) {
            if (!TextUtils.isEmpty(content)) {
                SQLiteDatabase db = dao.database;
                if (db != null) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String date = dateFormat.format(new Date());
                    ContentValues values = new ContentValues();
                    values.put("content", content);
                    values.put("date", date);
                    db.insert("HISTORY", null, values);

                    // the new row is looked up again by its save date to get its id
                    String[] col = new String[]{"id"};
                    // The lookup matches the date string, which has one-second resolution, and
                    // takes the first row returned. When no row comes back, id stays -1.
                    String selection = "date=?";
                    String[] args = {date};
                    Cursor cursor = null;
                    try {
                        cursor = db.query("HISTORY", col, selection, args, null, null, null, null);
                        if (cursor != null) {
                            if (cursor.moveToNext()) {
                                id = cursor.getInt(cursor.getColumnIndex("id"));
                            }
                        }
                    } finally {
                        // Closed in finally, so the cursor is released even if the query or a read
                        // throws.
                        CollectionUtils.closeQuietly(cursor);
                    }
                }
            }
            // From here on, later saves update this row instead of inserting a new one.
            this.storyId = id;
        } else {
            // An existing row gets the new JSON and a fresh date, matched by its id.
            SQLiteDatabase db = dao.database;
            if (db != null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = dateFormat.format(new Date());
                ContentValues values = new ContentValues();
                values.put("content", content);
                values.put("date", date);

                String whereClause = "id=?";
                String[] whereArgs = {Integer.toString(storyId)};
                db.update("HISTORY", values, whereClause, whereArgs);
            }
        }
    }

    /**
     * Refills the template row. The header and footer appear only when the presenter reports
     * hasPrevious or hasNext, and the menu row marks and scrolls to the presenter's current index.
     */
    @Override
    public void showTemplateArray(List<TemplateArrayBean> list, boolean isListTemplate, boolean listHasTemplate) {
        refreshLayout.clearViews();
        refreshLayout.setViewAt(((StoryEditorPresenter) presenter).hasPrevious() ? refreshHeader : null, 0);
        refreshLayout.setViewAt(((StoryEditorPresenter) presenter).hasNext() ? refreshFooter : null, 1);

        templateMenuAdapter.selectedIndex = ((StoryEditorPresenter) presenter).getCurrentIndex();
        templateMenuAdapter.notifyDataSetChanged();

        // premium and enabled come from the presenter's flags. enabled lets the next template tap
        // mark its item read, and only once.
        templateAdapter.premium = isListTemplate;
        templateAdapter.enabled = listHasTemplate;
        templateAdapter.setData(list);
        scrollToPosition(tempMenuRecyclerView, ((StoryEditorPresenter) presenter).getCurrentIndex());
    }

    /**
     * Sets the background every time, but records the top and bottom progress only on the first
     * call: from the bean, or 50 and 0 when it is null.
     */
    @Override
    public void showBg(BgBean bgBean) {
        storyBgView.setBg(bgBean);
        if (!bgInitialized) {
            bgInitialized = true;
            if (bgBean != null) {
                bgTopProgress = bgBean.getTopProgress();
                bgBottomProgress = bgBean.getBottomProgress();
            } else {
                bgTopProgress = 50;
                bgBottomProgress = 0;
            }
        }
    }

    @Override
    public void showMask(boolean visible, String path) {
        maskView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            maskView.setVisibility(View.VISIBLE);
            String name = path + "_bg";
            String url = "file:///android_asset/preview/" + name + ".png";
            Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(maskView);
            // The container keeps the mask path, and the export resets read it to decide whether
            // the mask view shows.
            storyContainer.setMaskPath(path);
        } else {
            maskView.setVisibility(View.GONE);
            storyContainer.setMaskPath(null);
        }
    }

    /**
     * Scrolls both rows so the given menu entry and template are on screen.
     */
    @Override
    public void selectTemplateItem(int menuIndex, int templateIndex) {
        scrollToPosition(tempMenuRecyclerView, menuIndex);
        scrollToPosition(tempRecyclerView, templateIndex);
    }

    /**
     * Handles a finished video export: it restores the editing look as the 4112 branch does and
     * closes the saving dialog if it is showing.
     */
    @Override
    public void showVideoPath(String path) {
        storyLayout.setRecording(false);
        sl.setVisibility(View.VISIBLE);
        storyBgView.setVisibility(View.VISIBLE);
        boolean maskVisible = !TextUtils.isEmpty(storyContainer.getMaskPath());
        maskView.setVisibility(maskVisible ? View.VISIBLE : View.GONE);

        if (savingDialog != null && savingDialog.isShowing()) {
            savingDialog.dismiss();
        }

        // When the share dialog is showing it is closed, and the saving dialog's progress bar is
        // reset to 0 at the same time.
        if (shareDialog.isShowing()) {
            savingDialog.progressBar.setProgress(0);
            shareDialog.dismiss();
        }

        // One reward use is charged per finished video export.
        consumeRewardAd();
        // NONE saves the story with the video as its cover and opens the saved screen. A platform
        // keeps the path in savedPath, saves the story and shares the file.
        if (sharePlatform == BitmapShareManager$Platform.NONE) {
            saveStory(path);
            SavedActivity.start(this, path);
        } else {
            this.savedPath = path;
            saveStory(path);
            CollectionUtils.shareImage(this, path, sharePlatform);
        }
    }

    /**
     * Shares a still story: the capture is cached as a PNG named by the current millisecond, the
     * story is saved with its own JPEG cover, the file goes to the platform and one reward use is
     * charged.
     */
    public final void shareToPlatform(BitmapShareManager$Platform platform) {
        Bitmap bitmap = captureBitmap(false);
        savedPath = CollectionUtils.cacheBitmap(bitmap, System.currentTimeMillis() + ".png");
        saveStory(null);
        CollectionUtils.shareImage(this, savedPath, platform);
        consumeRewardAd();
    }

    /**
     * Captures the story container. With withFocus false, the layout switches to the template
     * layout at the touched index before the capture, and setLayeredIndex is called with the same
     * index afterwards. Sticker focus is cleared in both cases.
     */
    public final Bitmap captureBitmap(boolean withFocus) {
        int touchedIndex = storyLayout.getTouchedIndex();
        if (!withFocus) {
            storyLayout.applyTemplateLayout(touchedIndex);
        }
        sl.setFocusSticker(null);
        Bitmap bitmap = CollectionUtils.captureView(storyContainer);
        if (!withFocus) {
            storyLayout.setLayeredIndex(touchedIndex);
        }
        return bitmap;
    }

    /**
     * Called as a slot's matrix changes, so the zoom panel follows pinch and drag gestures.
     */
    @Override
    public void onMatrixChanged(StoryImageView photoView) {
        updateScaleControls();
    }

    /**
     * Starts the editor for a result with request code 273. The story goes under 'StoryActivity'
     * and its HISTORY id under 'id', where -1 means no row yet.
     */
    public static void start(Activity activity, Story s, int id) {
        Intent intent = new Intent(activity, StoryActivity.class);
        intent.putExtra("StoryActivity", s);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, 273);
    }

}
