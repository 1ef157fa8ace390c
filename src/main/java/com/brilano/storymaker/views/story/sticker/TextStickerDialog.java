/*
 * A bottom-anchored dialog for writing and styling a text sticker: its text, alignment, font, text
 * color, background color and shadow. Every control writes into editorBean and then calls
 * refreshViews, which redraws the EditText preview and passes editorBean to changeListener. The
 * confirm button writes the typed text into the bean and hands it to confirmListener. currentMenu
 * decides whether the shared color list and alpha bar edit the text, the background or the shadow.
 * applyMenuState pulls the bar and list positions back from the bean whenever that menu changes.
 * keyboardLayoutListener resizes a container to the soft keyboard's height and dismisses the
 * dialog once the keyboard closes.
 */
package com.brilano.storymaker.views.story.sticker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.R;
import com.brilano.storymaker.adapters.decorations.LinearPagerIndicatorDecoration;
import com.brilano.storymaker.base.StoryApp;
import com.brilano.storymaker.models.TextTypeface;
import com.brilano.storymaker.models.typeface.TextTypefaceManager;
import com.brilano.storymaker.widgets.bubble.BubbleSeekBar;
import com.brilano.storymaker.widgets.sticker.TextEditorBean;

import app.storage2.AppUtils;
import app.ui.adapter.color.ColorAdapter;
import app.ui.sticker.adapter.TypefaceAdapter;
import app.ads.promo.Analytics;
import app.sticker.edit.StickerBorderSeekListener;
import app.sticker.edit.StickerColorSeekListener;
import app.sticker.edit.StickerTextWatcher;

import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * The constructor sets the content view, so the views exist once the Dialog calls onCreate. show
 * then posts showKeyboard.
 */
public class TextStickerDialog extends Dialog {
    public EditText contentEditText;
    public View contentView;
    public TextConfirmListener confirmListener;
    public TextChangeListener changeListener;

    public LinearLayout gravityLayout;
    public View preventView;
    public RecyclerView colorRecycler;
    public ColorAdapter colorAdapter;
    public TypefaceAdapter typefaceAdapter;
    public FrameLayout workContainer;
    public View navigationBar;
    public View keyboardContainer;
    public int width;

    public BubbleSeekBar alphaSeekBar;
    public BubbleSeekBar shadowSeekBar;
    /**
     * Built from the bean passed in, which may be null. Every control edits this instance, and
     * both listeners receive it.
     */
    public final TextEditorBean editorBean;

    /**
     * True only when the dialog was constructed with a null bean. refreshViews draws colors,
     * background and shadow only in that case.
     */
    public boolean isNew;
    /**
     * Decides which bean fields the color list and alpha bar edit in the item click listener and
     * in applyMenuState.
     */
    public ColorMenu currentMenu = ColorMenu.TEXT;

    public enum ColorMenu {
        TEXT, BACKGROUND, SHADOW
    }

    public TextStickerDialog(Context context, TextEditorBean bean, int width) {
        super(context, R.style.story_edit_dialog);
        isNew = (bean == null);
        editorBean = new TextEditorBean(bean);
        setContentView(R.layout.dialog_story_sticker_text);
        this.width = width;
    }

    /**
     * Marks only the child at index as selected. An index outside the child range leaves every
     * child unselected.
     */
    public final void selectChild(ViewGroup group, int index) {
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            if (child != null) {
                child.setSelected(index == i);
            }
        }
    }

    /**
     * Shows only the child at index and sets every other child to GONE, so panes at other indices
     * take no space.
     */
    public final void showChild(ViewGroup group, int index) {
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            if (child != null) {
                child.setVisibility(index == i ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Maps a 0–255 alpha onto the 0–100 seek bar scale and truncates: 255 gives 100 and 128 gives
     * 50.
     */
    public final int normalize(int alpha) {
        float value = alpha;
        return (int) (value * 100F / 255F);
    }

    /**
     * When a menu has no color set, the selection is cleared to -1, the bars are reset and grayed.
     */
    public final void applyMenuState() {
        switch (currentMenu) {
            case TEXT:
                int textColor = editorBean.textColor;
                int textAlpha = normalize(editorBean.alpha);

                int textSelection = AppUtils.CollectionUtils.getColorIndex(textColor);
                colorAdapter.setSelectedPosition(textSelection);
                colorAdapter.setExpanded(false);
                // Dividing the color index by 7 gives the page to scroll to; for example, index 15
                // scrolls to page 2.
                AppUtils.CollectionUtils.scrollToPage(colorRecycler, textSelection / 7);
                alphaSeekBar.setProgress(textAlpha);
                applySeekBarColors(false);
                break;

            case BACKGROUND:
                // hidden marks that a background is set; strokeColor holds its color and
                // shadowWidth its alpha.
                if (editorBean.hidden) {
                    int bgColor = editorBean.strokeColor;
                    int bgAlpha = normalize(editorBean.shadowWidth);

                    int bgSelection = AppUtils.CollectionUtils.getColorIndex(bgColor);
                    colorAdapter.setSelectedPosition(bgSelection);
                    colorAdapter.setExpanded(true);
                    alphaSeekBar.setProgress(bgAlpha);
                    AppUtils.CollectionUtils.scrollToPage(colorRecycler, bgSelection / 7);

                    applySeekBarColors(false);
                } else {
                    colorAdapter.setSelectedPosition(-1);
                    colorAdapter.setExpanded(true);
                    alphaSeekBar.setProgress(100F);
                    AppUtils.CollectionUtils.scrollToPage(colorRecycler, 0);
                    applySeekBarColors(true);
                }
                break;

            case SHADOW:
                // locked marks that a shadow is set; backgroundColor holds its color, padding its
                // alpha and rotation its blur radius.
                if (editorBean.locked) {
                    int shadowColor = editorBean.backgroundColor;
                    int shadowAlpha = normalize(editorBean.padding);
                    // The blur radius is scaled by 10 and rounded for the bar; for example, 1.26
                    // gives 12.6 + 0.5 = 13.1, truncated to 13.
                    int shadowBlur = (int) (editorBean.rotation * 10 + 0.5);

                    int shadowSelection = AppUtils.CollectionUtils.getColorIndex(shadowColor);
                    colorAdapter.setSelectedPosition(shadowSelection);
                    colorAdapter.setExpanded(true);
                    alphaSeekBar.setProgress(shadowAlpha);
                    shadowSeekBar.setProgress(shadowBlur);
                    AppUtils.CollectionUtils.scrollToPage(colorRecycler, shadowSelection / 7);

                    applySeekBarColors(false);
                } else {
                    colorAdapter.setSelectedPosition(-1);
                    colorAdapter.setExpanded(true);
                    alphaSeekBar.setProgress(100F);
                    shadowSeekBar.setProgress(50F);
                    AppUtils.CollectionUtils.scrollToPage(colorRecycler, 0);
                    applySeekBarColors(true);
                }
                break;
        }
    }

    /**
     * The view is made focusable and focused first so showSoftInput has a focused target. The
     * layout listener is then attached to follow the keyboard height.
     */
    public final void showKeyboard() {
        contentEditText.setFocusable(true);
        contentEditText.setFocusableInTouchMode(true);
        contentEditText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.showSoftInput(contentEditText, InputMethodManager.SHOW_FORCED);
        contentEditText.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }


    public final void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss, while contentEditText still holds a window
        // token.
        hideKeyboard();
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // -1 is MATCH_PARENT for the width. The height is the screen minus the status bar, and
            // bottom gravity pins the window to the screen bottom.
            window.setLayout(-1,
                    AppUtils.CollectionUtils.getScreenHeight(getContext()) - AppUtils.CollectionUtils.getStatusBarHeight(getContext()));
            window.setGravity(Gravity.BOTTOM);
        }

        gravityLayout = findViewById(R.id.gravity_layout);
        // Alignment values 0, 1 and 2 match both the gravityLayout child order and the gravity
        // mapping in refreshViews.
        findViewById(R.id.gravity_left_iv).setOnClickListener(v -> {
            logEvent(this, "story_edit_text_left");
            selectChild(gravityLayout, 0);
            editorBean.alignment = 0;
            refreshViews(true);
        });
        findViewById(R.id.gravity_center_iv).setOnClickListener(v -> {
            logEvent(this, "story_edit_text_mid");
            selectChild(gravityLayout, 1);
            editorBean.alignment = 1;
            refreshViews(true);
        });
        findViewById(R.id.gravity_right_iv).setOnClickListener(v -> {
            logEvent(this, "story_edit_text_right");
            selectChild(gravityLayout, 2);
            editorBean.alignment = 2;
            refreshViews(true);
        });

        contentEditText = findViewById(R.id.content_et);
        contentView = findViewById(R.id.content_view);

        // A width of 0 keeps the layout's own width for the edit text.
        if (width != 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentEditText.getLayoutParams();
            layoutParams.width = width;
            contentEditText.setLayoutParams(layoutParams);
        }

        contentEditText.addTextChangedListener(new StickerTextWatcher(this));

        LinearLayout menuLayout = findViewById(R.id.menu_layout);
        workContainer = findViewById(R.id.work_container);
        keyboardContainer = findViewById(R.id.keyboard_container);
        // Cancel hides the edit text at once but dismisses 100 ms later through the overridden
        // dismiss, which also hides the keyboard.
        findViewById(R.id.close_iv).setOnClickListener(view -> {
            logEvent(this, "story_edit_text_cancel");
            contentView.setSelected(true);
            contentEditText.setVisibility(View.INVISIBLE);
            contentEditText.postDelayed(this::dismiss, 100L);
        });

        findViewById(R.id.bt_confirm_iv).setOnClickListener(view -> {
            logEvent(this, "story_edit_text_done");
            contentView.setSelected(true);
            contentEditText.setVisibility(View.INVISIBLE);
            // The edit text's top is stored in the shared data store whether or not a listener is
            // set.
            StoryApp.dataStore.count = contentEditText.getTop();
            // The typed text is written into the bean only when a confirm listener exists.
            if (confirmListener != null) {
                editorBean.text = contentEditText.getText().toString();
                confirmListener.onConfirm(editorBean);
            }
            contentEditText.postDelayed(this::dismiss, 100L);
        });

        findViewById(R.id.keyboard_iv).setOnClickListener(v -> {
            logEvent(this, "story_edit_text_keyboard");
            // Menu child 1 and pane 0 are the keyboard state, which is also the initial state set
            // below.
            selectChild(menuLayout, 1);
            showChild(workContainer, 0);
            contentEditText.setFocusable(true);
            contentEditText.setFocusableInTouchMode(true);
            contentEditText.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager == null) {
                return;
            }
            inputMethodManager.showSoftInput(contentEditText, InputMethodManager.SHOW_FORCED);
            contentEditText.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        });

        // The color (2) and font (3) tabs swap in work panes 1 and 2 and close the keyboard so the
        // pane is not covered.
        findViewById(R.id.text_color_iv).setOnClickListener(v -> {
            logEvent(this, "story_edit_text_waterdrop");
            selectChild(menuLayout, 2);
            showChild(workContainer, 1);
            hideKeyboard();
        });
        findViewById(R.id.typeface_iv).setOnClickListener(v -> {
            logEvent(this, "story_edit_text_font");
            selectChild(menuLayout, 3);
            showChild(workContainer, 2);
            // The font list selection is resynced from editorBean.name each time the tab opens.
            int position = TextTypefaceManager.getIndexByTypefaceName(editorBean.name);
            typefaceAdapter.setSelectedPosition(position);
            hideKeyboard();
        });

        selectChild(menuLayout, 1);
        showChild(workContainer, 0);

        colorRecycler = findViewById(R.id.color_rv);

        LinearLayout shadowLayout = findViewById(R.id.shadow_layout);
        final LinearLayout colorTypeLayout = findViewById(R.id.color_type_layout);
        // The text, shadow and background tabs select colorTypeLayout children 0, 2 and 4. Only
        // the shadow tab shows the blur bar.
        findViewById(R.id.type_text_tv).setOnClickListener((v) -> {
            logEvent(this, "story_edit_text_text");
            selectChild(colorTypeLayout, 0);
            shadowLayout.setVisibility(View.GONE);
            currentMenu = ColorMenu.TEXT;
            applyMenuState();
        });
        findViewById(R.id.type_shadow_tv).setOnClickListener((v) -> {
            logEvent(this, "story_edit_text_shadow");
            selectChild(colorTypeLayout, 2);
            shadowLayout.setVisibility(View.VISIBLE);
            currentMenu = ColorMenu.SHADOW;
            applyMenuState();
        });
        findViewById(R.id.type_bg_tv).setOnClickListener((v) -> {
            logEvent(this, "story_edit_text_bg");
            selectChild(colorTypeLayout, 4);
            shadowLayout.setVisibility(View.GONE);
            currentMenu = ColorMenu.BACKGROUND;
            applyMenuState();
        });
        selectChild(colorTypeLayout, 0);
        shadowLayout.setVisibility(View.GONE);

        colorRecycler.addItemDecoration(new LinearPagerIndicatorDecoration(getContext()));
        colorAdapter = new ColorAdapter();
        new PagerSnapHelper().attachToRecyclerView(colorRecycler);
        colorRecycler.setAdapter(colorAdapter);
        // Index -1 stands for no color: for the background it clears hidden, and for the shadow it
        // clears locked and resets both bars.
        colorAdapter.itemClickListener = (view, index) -> {
            int color = 0x0;

            switch (currentMenu) {
                case TEXT:
                    logEvent(this, "story_edit_text_text_color");
                    // Picking a text color leaves the alpha bar where it is, so the current alpha
                    // stays in effect.
                    color = colorAdapter.colors[index];
                    editorBean.textColor = color;
                    refreshViews(true);
                    applySeekBarColors(false);
                    break;

                case BACKGROUND:
                    logEvent(this, "story_edit_text_bg_color");
                    if (index == -1) {
                        editorBean.hidden = false;
                        refreshViews(true);

                        alphaSeekBar.setProgress(100F);
                        applySeekBarColors(true);
                    } else {
                        color = colorAdapter.colors[index];

                        editorBean.hidden = true;
                        editorBean.strokeColor = color;
                        refreshViews(true);

                        applySeekBarColors(false);
                    }
                    break;
                case SHADOW:
                    logEvent(this, "story_edit_text_shadow_color");
                    if (index == -1) {
                        editorBean.locked = false;
                        alphaSeekBar.setProgress(100F);
                        shadowSeekBar.setProgress(50F);

                        refreshViews(true);
                        applySeekBarColors(true);
                    } else {
                        color = colorAdapter.colors[index];

                        editorBean.locked = true;
                        editorBean.backgroundColor = color;
                        refreshViews(true);

                        applySeekBarColors(false);
                    }
                    break;
            }
        };

        alphaSeekBar = findViewById(R.id.alpha_seekbar);
        alphaSeekBar.setOnProgressChangedListener(new StickerColorSeekListener(this));
        shadowSeekBar = findViewById(R.id.shadow_seekbar);
        shadowSeekBar.setOnProgressChangedListener(new StickerBorderSeekListener(this));
        preventView = findViewById(R.id.prevent_view);

        RecyclerView typefaceRecycler = findViewById(R.id.typeface_rv);

        typefaceAdapter = new TypefaceAdapter();
        typefaceRecycler.setAdapter(typefaceAdapter);
        typefaceAdapter.setData(TextTypefaceManager.getAllTypefaces());
        typefaceAdapter.itemClickListener = (v, index) -> {
            logEvent(this, "story_edit_text_font_total");
            // The typeface path is stored as the bean's name, and refreshViews resolves it back
            // through getTypefaceByName.
            TextTypeface targetFont = typefaceAdapter.items.get(index);
            editorBean.name = targetFont.getPath();
            refreshViews(true);
        };

        navigationBar = findViewById(R.id.navigation_bar);
        // The spacer is shown only when dataStore.hasSpace is set and the reported navigation bar
        // height is above 0. The keyboard listener subtracts the same height.
        if (!StoryApp.dataStore.hasSpace) {
            navigationBar.setVisibility(View.GONE);
        } else {
            int navigationBarHeight = AppUtils.CollectionUtils.getNavigationBarHeight(getContext());
            if (navigationBarHeight > 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) navigationBar.getLayoutParams();
                layoutParams.height = navigationBarHeight;
                navigationBar.setLayoutParams(layoutParams);
                navigationBar.setVisibility(View.VISIBLE);
            } else {
                navigationBar.setVisibility(View.GONE);
            }
        }
        {
            // Initial state: the alignment child is selected and the preview is drawn without
            // notifying changeListener.
            int targetAlignment = editorBean.alignment;
            selectChild(gravityLayout, targetAlignment);

            refreshViews(false);
            // applyMenuState runs with whatever currentMenu holds, then the menu is set to TEXT to
            // match colorTypeLayout child 0 selected above.
            applyMenuState();

            currentMenu = ColorMenu.TEXT;
        }
    }

    @Override
    public void show() {
        super.show();
        // The keyboard request is posted so it runs after the window from super.show is attached.
        contentEditText.post(this::showKeyboard);
    }

    /**
     * With gray true, preventView is shown and both bars' thumb and second track turn gray. With
     * gray false, preventView is hidden and the dark color is used.
     */
    public final void applySeekBarColors(boolean gray) {
        if (gray) {
            preventView.setVisibility(View.VISIBLE);
            int grayColor = AppUtils.CollectionUtils.getColor(getContext().getResources(), R.color.gray);
            alphaSeekBar.setThumbColor(grayColor);
            alphaSeekBar.setSecondTrackColor(grayColor);
            shadowSeekBar.setSecondTrackColor(grayColor);
            shadowSeekBar.setThumbColor(grayColor);
        } else {
            preventView.setVisibility(View.GONE);
            int darkColor = AppUtils.CollectionUtils.getColor(getContext().getResources(), R.color.dark);
            alphaSeekBar.setThumbColor(darkColor);
            alphaSeekBar.setSecondTrackColor(darkColor);
            shadowSeekBar.setSecondTrackColor(darkColor);
            shadowSeekBar.setThumbColor(darkColor);
        }
    }

    @SuppressLint({"RtlHardcoded"})
    public final void refreshViews(boolean change) {
        EditText editText = this.contentEditText;
        // For an existing sticker (isNew false), the text color is 0, which is fully transparent,
        // and the cursor is hidden.
        int color = isNew ? AppUtils.CollectionUtils.colorWithAlpha(editorBean.alpha, editorBean.textColor) : 0;

        editText.setTextColor(color);
        this.contentEditText.setCursorVisible(isNew);

        String text = editorBean.text;
        this.contentEditText.setText(text);
        // The cursor goes to the end of the text, or to 0 when the text is null or empty.
        this.contentEditText.setSelection(TextUtils.isEmpty(text) ? 0 : text.length());
        this.contentView.setSelected(!isNew);
        {
            int targetAlignment = editorBean.alignment;
            // 0 gives left, 2 gives right, and any other value, including 1, centers the text.
            if (targetAlignment == 0) {
                this.contentEditText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            } else if (targetAlignment == 2) {
                this.contentEditText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            } else {
                this.contentEditText.setGravity(Gravity.CENTER);
            }
        }

        if (editorBean.hidden) {
            // The background color is the combination of strokeColor and the shadowWidth alpha,
            // and only a new sticker shows it.
            int bgColor = isNew ? AppUtils.CollectionUtils.colorWithAlpha(editorBean.shadowWidth, editorBean.strokeColor) : Color.TRANSPARENT;
            this.contentEditText.setBackgroundColor(bgColor);
        } else {
            this.contentEditText.setBackgroundColor(Color.TRANSPARENT);
        }
        if (isNew && editorBean.locked) {
            // The shadow uses rotation as its radius and a fixed 1,1 offset. Otherwise a
            // zero-radius transparent layer removes any earlier shadow.
            this.contentEditText.setShadowLayer(editorBean.rotation, 1f, 1f, AppUtils.CollectionUtils.colorWithAlpha(editorBean.padding, editorBean.backgroundColor));
        } else {
            this.contentEditText.setShadowLayer(0f, 1f, 1f, Color.TRANSPARENT);
        }
        String fontName = editorBean.name;
        this.contentEditText.setTypeface(TextTypefaceManager.getTypefaceByName(fontName));

        // Setup calls pass false, so changeListener hears only about user edits.
        if (change && this.changeListener != null) {
            this.changeListener.onChange(editorBean);
        }
    }

    /**
     * The dialog argument is not used; only the tag reaches Analytics.
     */
    public static void logEvent(TextStickerDialog dialog, String tag) {
        Analytics.logEvent(tag);
    }

    /**
     * Measures the keyboard as the decor height minus the visible frame height. A gap above a
     * third of the decor counts as open. With decor 2000 and visible 1150 the gap is 850, which is
     * above 666. So 850 is stored in dataStore.position and, minus the navigation bar height when
     * dataStore.hasSpace is set, becomes the keyboard container's height.
     */
    public ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = () -> {
        if (getWindow() == null) {
            return;
        }
        Rect rect = new Rect();
        View decorView = getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        int totalHeight = decorView.getHeight();
        int keyboardHeight = totalHeight - rect.height();

        if (keyboardHeight > totalHeight / 3) {
            StoryApp.dataStore.position = keyboardHeight;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) keyboardContainer.getLayoutParams();
            int keyboardPosition = StoryApp.dataStore.position;
            // The height is reassigned only when it differs from the stored gap. The navigation
            // bar is subtracted, matching the spacer set in onCreate.
            if (keyboardPosition > 0 && layoutParams.height != keyboardPosition) {
                layoutParams.height = keyboardPosition
                        - (!StoryApp.dataStore.hasSpace ? 0 : AppUtils.CollectionUtils.getNavigationBarHeight(getContext()));

                keyboardContainer.setLayoutParams(layoutParams);
            }

        } else {
            // With a gap at or below a third, the check is repeated after 1 s. With 850 stored and
            // a gap of 0 by then, while the container is visible, the keyboard is hidden and the
            // dialog is closed through super.dismiss.
            keyboardContainer.postDelayed(() -> {
                Rect visibleRect = new Rect();
                decorView.getWindowVisibleDisplayFrame(visibleRect);
                if (totalHeight - visibleRect.height()
                        < StoryApp.dataStore.position
                        && keyboardContainer.getVisibility() == View.VISIBLE) {
                    hideKeyboard();
                    TextStickerDialog.super.dismiss();
                }
            }, 1000L);
        }
    };

    /**
     * Called from the confirm button with editorBean after its text has been filled in.
     */
    public interface TextConfirmListener {
        void onConfirm(TextEditorBean bean);
    }

    /**
     * Called from refreshViews with editorBean after each user change.
     */
    public interface TextChangeListener {
        void onChange(TextEditorBean bean);
    }
}
