/*
 * A horizontally scrolling row of six size options that works as a single-choice group. The
 * constructor inflates the layout and wraps each option's container, icon and label in a
 * SizeOption. It wires each container's click to setCheckedPosition with that option's index, from
 * 0 (origin) to 5 (tiktok). setCheckedPosition restyles every option and tells the
 * OnCheckedListener, but only when the position actually changes. SizeOption switches the
 * background, text color and icon drawables between their selected and unselected resources.
 */
package com.quatatro.common.size;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.global.AppContext;
import app.feature.editor.ColorRes;
import app.ids.Drawable2;
import app.ids.Id;
import app.ids.LayoutRes;
import ui.compat.res.colors.ColorCompat;

public class SizeOptionsView extends HorizontalScrollView {

    public LinearLayout originLayout;
    public ImageView originIcon;
    public TextView originText;

    public LinearLayout squareLayout;
    public ImageView squareIcon;
    public TextView squareText;

    public LinearLayout rectangleLayout;
    public ImageView rectangleIcon;
    public TextView rectangleText;

    public LinearLayout storyLayout;
    public ImageView storyIcon;
    public ImageView storyFillIcon;
    public TextView storyText;

    public LinearLayout youtubeLayout;
    public ImageView youtubeIcon;
    public TextView youtubeText;

    public LinearLayout tiktokLayout;
    public ImageView tiktokIcon;
    public TextView tiktokText;

    /**
     * One SizeOption per choice. The index each click listener passes matches the position checks
     * in setCheckedPosition: origin 0, square 1, rectangle 2, story 3, youtube 4, tiktok 5.
     */
    public SizeOption originOption;
    public SizeOption squareOption;
    public SizeOption rectangleOption;
    public SizeOption storyOption;
    public SizeOption youtubeOption;
    public SizeOption tiktokOption;


    public SizeOptionsView(Context context) {
        this(context, null);
    }

    public SizeOptionsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SizeOptionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attachToRoot is true, so the inflated children are already inside this view when the
        // findViewById calls below run.
        LayoutInflater.from(getContext()).inflate(LayoutRes.view_size_options, this, true);

        originLayout = findViewById(Id.size_origin_layout);
        originIcon = findViewById(Id.size_origin_iv);
        originText = findViewById(Id.size_origin_tv);
        // Only the story option has a fill icon. The other options pass a null view and 0 fill
        // resources, and SizeOption.setSelected skips both.
        originOption = new SizeOption(originLayout, originIcon, null, originText,
                Drawable2.ic_size_origin_selected, Drawable2.ic_size_original_unselected,
                0, 0);
        originLayout.setOnClickListener(v -> setCheckedPosition(0));

        squareLayout = findViewById(Id.size_square_layout);
        squareIcon = findViewById(Id.size_square_iv);
        squareText = findViewById(Id.size_square_tv);
        squareOption = new SizeOption(squareLayout, squareIcon, null, squareText,
                Drawable2.ic_size_square_selected, Drawable2.ic_size_square_unselected,
                0, 0);
        squareLayout.setOnClickListener(v -> setCheckedPosition(1));

        rectangleLayout = findViewById(Id.size_rectangle_layout);
        rectangleIcon = findViewById(Id.size_rectangle_iv);
        rectangleText = findViewById(Id.size_rectangle_tv);
        rectangleOption = new SizeOption(rectangleLayout, rectangleIcon, null, rectangleText,
                Drawable2.ic_size_rectangle_selected, Drawable2.ic_size_rectangle_unselected,
                0, 0);
        rectangleLayout.setOnClickListener(v -> setCheckedPosition(2));

        storyLayout = findViewById(Id.size_story_layout);
        storyIcon = findViewById(Id.size_story_iv);
        storyText = findViewById(Id.size_story_tv);
        storyFillIcon = findViewById(Id.size_story_fill_iv);
        // The story option is the only one with a second ImageView, which gets its own pair of
        // fill drawables.
        storyOption = new SizeOption(storyLayout, storyIcon, storyFillIcon, storyText,
                Drawable2.ic_size_story_selected, Drawable2.ic_size_story_unselected,
                Drawable2.ic_size_story_fill_selected, Drawable2.ic_size_story_fill_unselected);
        storyLayout.setOnClickListener(v -> setCheckedPosition(3));

        youtubeLayout = findViewById(Id.size_youtube_layout);
        youtubeIcon = findViewById(Id.size_youtube_iv);
        youtubeText = findViewById(Id.size_youtube_tv);
        youtubeOption = new SizeOption(youtubeLayout, youtubeIcon, null, youtubeText,
                Drawable2.ic_size_youtube_selected, Drawable2.ic_size_youtube_unselected,
                0, 0);
        youtubeLayout.setOnClickListener(v -> setCheckedPosition(4));

        tiktokLayout = findViewById(Id.size_tiktok_layout);
        tiktokIcon = findViewById(Id.size_tiktok_iv);
        tiktokText = findViewById(Id.size_tiktok_tv);
        tiktokOption = new SizeOption(tiktokLayout, tiktokIcon, null, tiktokText,
                Drawable2.ic_size_tiktok_selected, Drawable2.ic_size_tiktok_unseleted,
                0, 0);
        tiktokLayout.setOnClickListener(v -> setCheckedPosition(5));
    }

    /**
     * Starts at 1 (square), but the constructor never calls setSelected. Until the first change,
     * the look comes from the inflated layout, and setCheckedPosition(1) does nothing at this
     * point because the value is already 1.
     */
    public int checkedPosition = 1;
    public OnCheckedListener checkedListener;

    public int getCheckedPosition() {
        return checkedPosition;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A zero width or height means nothing has been laid out yet, so the check is skipped.
        if (w != 0 && h != 0) {
            // Shrink the story label to 9sp when its text is ellipsized
            if (storyText.getLayout() != null && storyText.getLayout().getEllipsisCount(0) > 0) {
                // Only the first line's ellipsis count is checked. Nothing in this class restores
                // the larger size later, so the label stays at 9sp.
                storyText.setTextSize(9);
            }
        }
    }

    public void setCheckedPosition(int position) {
        // Passing the current position returns early. Clicking the option that is already selected
        // restyles nothing and does not call the listener. No range check is made: a value outside
        // 0 to 5 deselects all six options and is still reported.
        if (position != checkedPosition) {
            checkedPosition = position;

            // The null checks allow this to run before the constructor has created every option.
            if (originOption != null) originOption.setSelected(position == 0);
            if (squareOption != null) squareOption.setSelected(position == 1);
            if (rectangleOption != null) rectangleOption.setSelected(position == 2);
            if (storyOption != null) storyOption.setSelected(position == 3);
            if (youtubeOption != null) youtubeOption.setSelected(position == 4);
            if (tiktokOption != null) tiktokOption.setSelected(position == 5);

            // The listener is called only after all six options show the new state.
            if (checkedListener != null) {
                checkedListener.onChecked(position);
            }
        }
    }

    public interface OnCheckedListener {
        void onChecked(int position);
    }

    /**
     * Only one listener is held; setting a new one replaces the old, and passing null stops
     * notifications.
     */
    public void setOnCheckedListener(OnCheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    /**
     * Groups the views of one choice with the drawable resources to show in each state. A resource
     * ID of 0 means the matching image is left unchanged.
     */
    public static class SizeOption {
        public LinearLayout container;
        public ImageView icon;
        public ImageView fillIcon;
        public TextView label;

        public int selectedIconRes;
        public int unselectedIconRes;
        public int selectedFillRes;
        public int unselectedFillRes;

        public SizeOption(LinearLayout container, ImageView icon, ImageView fillIcon, TextView label,
                          int selectedIconRes, int unselectedIconRes, int selectedFillRes, int unselectedFillRes) {
            this.container = container;
            this.icon = icon;
            this.fillIcon = fillIcon;
            this.label = label;
            this.selectedIconRes = selectedIconRes;
            this.unselectedIconRes = unselectedIconRes;
            this.selectedFillRes = selectedFillRes;
            this.unselectedFillRes = unselectedFillRes;
        }

        /**
         * Each view is null-checked on its own, so an option with no fill icon still updates its
         * container, label and main icon.
         */
        public void setSelected(boolean selected) {
            if (selected) {
                if (container != null) {
                    container.setBackgroundResource(Drawable2.ic_size_bg_selected);
                }
                if (label != null) {
                    // The color is read from AppContext.context's resources with a null theme, not
                    // from this view's context.
                    label.setTextColor(ColorCompat.getColor(AppContext.context.getResources(), ColorRes.size_selected, null));
                }
                if (icon != null && selectedIconRes != 0) {
                    icon.setImageResource(selectedIconRes);
                }
                if (fillIcon != null && selectedFillRes != 0) {
                    fillIcon.setImageResource(selectedFillRes);
                }
            } else {
                if (container != null) {
                    container.setBackgroundResource(Drawable2.ic_size_bg_unselected);
                }
                if (label != null) {
                    label.setTextColor(ColorCompat.getColor(AppContext.context.getResources(), ColorRes.size_unselected, null));
                }
                if (icon != null && unselectedIconRes != 0) {
                    icon.setImageResource(unselectedIconRes);
                }
                if (fillIcon != null && unselectedFillRes != 0) {
                    fillIcon.setImageResource(unselectedFillRes);
                }
            }
        }
    }
}
