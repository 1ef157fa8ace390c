/*
 * Presents eight crop aspect choices in a horizontally scrolling strip inflated from a layout, and
 * tracks which one is checked by an index from 0 to 7. The constructor looks up each choice's
 * container, icon and label, wraps them in a SizeOption holding its selected and unselected
 * drawables, and makes a tap on the container call setCheckedPosition with that choice's index.
 * setCheckedPosition restyles the previous choice as unselected and the new one as selected
 * through SizeOption.setSelected, stores the index, and, when a listener is set, pushes the
 * matching CropMode to the crop view reached through that listener. onSizeChanged separately
 * shrinks one label when it does not fit.
 */
package com.prirovik.zenutilis.crop.size;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.prirovik.zenutilis.crop.CropImageView;

import app.core.AppGlobals;
import app.support.ColorRes;
import app.support.DrawableResources;
import app.support.IdResources;
import app.ids.LayoutRes;
import app.edit.photo.CropModeListener;

/**
 * Extends HorizontalScrollView so the row of eight choices can run wider than the view and be
 * scrolled sideways.
 */
public class CropSizeView extends HorizontalScrollView {
    public LinearLayout originLayout;
    public ImageView originIcon;
    public TextView originText;
    public SizeOption originOption;

    public LinearLayout squareLayout;
    public ImageView squareIcon;
    public TextView squareText;
    public SizeOption squareOption;

    public LinearLayout rectangleLayout;
    public ImageView rectangleIcon;
    public TextView rectangleText;
    public SizeOption rectangleOption;

    public LinearLayout storyLayout;
    public ImageView storyIcon;
    public TextView storyText;
    public ImageView storyFillIcon;
    public SizeOption storyOption;

    public LinearLayout youtubeLayout;
    public ImageView youtubeIcon;
    public TextView youtubeText;
    public SizeOption youtubeOption;

    public LinearLayout tiktokLayout;
    public ImageView tiktokIcon;
    public TextView tiktokText;
    public SizeOption tiktokOption;

    public LinearLayout ratio34Layout;
    public ImageView ratio34Icon;
    public TextView ratio34Text;
    public SizeOption ratio34Option;

    public LinearLayout ratio32Layout;
    public ImageView ratio32Icon;
    public TextView ratio32Text;
    public SizeOption ratio32Option;

    /**
     * Set through setOnCheckedListener; setCheckedPosition casts it to CropModeListener, so the
     * stored object must be that type or the cast throws a ClassCastException as soon as a
     * different position is checked.
     */
    public CheckedListener checkedListener;

    /**
     * Index of the checked choice, numbered 0 to 7 in the order the constructor wires them. It
     * starts at 0 as an int field default, and because it is public, outside code can write any
     * value without restyling anything.
     */
    public int checkedPosition;

    public CropSizeView(Context context) {
        this(context, null);
    }

    public CropSizeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors end here; inflation from XML goes through the two-argument one,
     * which passes defStyleAttr 0.
     */
    public CropSizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With attachToRoot true the inflated children are added under this scroll view, so the
        // findViewById calls below search that tree; each ID must exist in that layout, or the
        // lookup returns null and the following setOnClickListener call throws.
        LayoutInflater.from(getContext()).inflate(LayoutRes.crop_size_options, this, true);

        originLayout = findViewById(IdResources.size_origin_layout);
        originIcon = findViewById(IdResources.size_origin_iv);
        originText = findViewById(IdResources.size_origin_tv);
        // Passing null for the fill icon and 0 for both fill drawables makes setSelected skip the
        // fill step for this choice.
        originOption = new SizeOption(originLayout, originIcon, null, originText,
                DrawableResources.ic_size_origin_selected, DrawableResources.ic_size_original_unselected,
                0, 0
        );
        // Each click handler passes a fixed index, so the index used here must stay in step with
        // both switch statements and the crop mode mapping in setCheckedPosition.
        originLayout.setOnClickListener(v -> {
            setCheckedPosition(0);
        });

        squareLayout = findViewById(IdResources.size_square_layout);
        squareIcon = findViewById(IdResources.size_square_iv);
        squareText = findViewById(IdResources.size_square_tv);
        squareOption = new SizeOption(squareLayout, squareIcon, null, squareText,
                DrawableResources.ic_size_square_selected, DrawableResources.ic_size_square_unselected,
                0, 0
        );
        squareLayout.setOnClickListener(v -> {
            setCheckedPosition(1);
        });

        rectangleLayout = findViewById(IdResources.size_rectangle_layout);
        rectangleIcon = findViewById(IdResources.size_rectangle_iv);
        rectangleText = findViewById(IdResources.size_rectangle_tv);
        rectangleOption = new SizeOption(rectangleLayout, rectangleIcon, null, rectangleText,
                DrawableResources.ic_size_rectangle_selected, DrawableResources.ic_size_rectangle_unselected,
                0, 0
        );
        rectangleLayout.setOnClickListener(v -> {
            setCheckedPosition(2);
        });

        storyLayout = findViewById(IdResources.size_story_layout);
        storyIcon = findViewById(IdResources.size_story_iv);
        storyText = findViewById(IdResources.size_story_tv);
        storyFillIcon = findViewById(IdResources.size_story_fill_iv);
        // Index 3 is the only choice built with a second image, whose drawable is swapped along
        // with the main icon on every selection change.
        storyOption = new SizeOption(storyLayout, storyIcon, storyFillIcon,
                storyText,
                DrawableResources.ic_size_story_selected, DrawableResources.ic_size_story_unselected,
                DrawableResources.ic_size_story_fill_selected, DrawableResources.ic_size_story_fill_unselected
        );
        storyLayout.setOnClickListener(v -> {
            setCheckedPosition(3);
        });

        youtubeLayout = findViewById(IdResources.size_youtube_layout);
        youtubeIcon = findViewById(IdResources.size_youtube_iv);
        youtubeText = findViewById(IdResources.size_youtube_tv);
        youtubeOption = new SizeOption(youtubeLayout, youtubeIcon, null, youtubeText,
                DrawableResources.ic_size_youtube_selected, DrawableResources.ic_size_youtube_unselected,
                0, 0
        );
        youtubeLayout.setOnClickListener(v -> {
            setCheckedPosition(4);
        });

        tiktokLayout = findViewById(IdResources.size_tiktok_layout);
        tiktokIcon = findViewById(IdResources.size_tiktok_iv);
        tiktokText = findViewById(IdResources.size_tiktok_tv);
        tiktokOption = new SizeOption(tiktokLayout, tiktokIcon, null, tiktokText,
                DrawableResources.ic_size_tiktok_selected, DrawableResources.ic_size_tiktok_unseleted,
                0, 0
        );
        tiktokLayout.setOnClickListener(v -> {
            setCheckedPosition(5);
        });

        ratio34Layout = findViewById(IdResources.size_3_4_layout);
        ratio34Icon = findViewById(IdResources.size_3_4_iv);
        ratio34Text = findViewById(IdResources.size_3_4_tv);
        ratio34Option = new SizeOption(ratio34Layout, ratio34Icon, null, ratio34Text,
                DrawableResources.ic_size_3_4_selected, DrawableResources.ic_size_3_4_unseleted,
                0, 0
        );
        ratio34Layout.setOnClickListener(v -> {
            setCheckedPosition(6);
        });

        ratio32Layout = findViewById(IdResources.size_3_2_layout);
        ratio32Icon = findViewById(IdResources.size_3_2_iv);
        ratio32Text = findViewById(IdResources.size_3_2_tv);
        ratio32Option = new SizeOption(ratio32Layout, ratio32Icon, null, ratio32Text,
                DrawableResources.ic_size_3_2_selected, DrawableResources.ic_size_3_2_unseleted,
                0, 0
        );
        ratio32Layout.setOnClickListener(v -> {
            setCheckedPosition(7);
        });
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    /**
     * Runs after layout assigns a size, when it can be known whether the label at index 3 fits at
     * the new width.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Requires a non-zero size and a built text Layout, then reads getEllipsisCount(0), the
        // number of characters cut from the first line; any positive count sets the text to 9 in
        // scaled pixels, the default unit of setTextSize(float). Nothing restores the earlier size
        // if the view later grows.
        if ((w != 0 && h != 0) && storyText.getLayout() != null
                && storyText.getLayout().getEllipsisCount(0) > 0)
            storyText.setTextSize(9);
    }

    /**
     * Moves the checked mark from checkedPosition to position in two passes, deselect then select,
     * and then applies a crop mode through the listener. Example: with 2 checked, a call with 5
     * unselects the option at index 2, selects index 5, stores 5 and sets the crop mode to
     * RATIO_9_16.
     */
    public void setCheckedPosition(int position) {
        // Re-checking the current index does nothing; since the field starts at 0, a call with 0
        // before any other choice neither styles the first choice as selected nor sets a crop
        // mode.
        if (position == checkedPosition) return;

        // Restyles only the option at the old index as unselected; every option that this method
        // selects was recorded in checkedPosition.
        switch (checkedPosition) {
            case 0:
                if (originOption != null)
                    originOption.setSelected(false);
                break;
            case 1:
                if (squareOption != null)
                    squareOption.setSelected(false);
                break;
            case 2:
                if (rectangleOption != null)
                    rectangleOption.setSelected(false);
                break;
            case 3:
                if (storyOption != null)
                    storyOption.setSelected(false);
                break;
            case 4:
                if (youtubeOption != null)
                    youtubeOption.setSelected(false);
                break;
            case 5:
                if (tiktokOption != null)
                    tiktokOption.setSelected(false);
                break;
            case 6:
                if (ratio34Option != null)
                    ratio34Option.setSelected(false);
                break;
            case 7:
                if (ratio32Option != null)
                    ratio32Option.setSelected(false);
                break;
            // An old index outside 0 to 7, reachable only by writing the public field directly, is
            // handled by unselecting all eight options.
            default:
                if (originOption != null)
                    originOption.setSelected(false);
                if (squareOption != null)
                    squareOption.setSelected(false);
                if (rectangleOption != null)
                    rectangleOption.setSelected(false);
                if (storyOption != null)
                    storyOption.setSelected(false);
                if (youtubeOption != null)
                    youtubeOption.setSelected(false);
                if (tiktokOption != null)
                    tiktokOption.setSelected(false);
                if (ratio34Option != null)
                    ratio34Option.setSelected(false);
                if (ratio32Option != null)
                    ratio32Option.setSelected(false);
                break;
        }

        // A new index outside 0 to 7 matches no case, so nothing is styled as selected, yet the
        // index is still stored below and no crop mode is set.
        switch (position) {
            case 0:
                if (originOption != null)
                    originOption.setSelected(true);
                break;
            case 1:
                if (squareOption != null)
                    squareOption.setSelected(true);
                break;
            case 2:
                if (rectangleOption != null)
                    rectangleOption.setSelected(true);
                break;
            case 3:
                if (storyOption != null)
                    storyOption.setSelected(true);
                break;
            case 4:
                if (youtubeOption != null)
                    youtubeOption.setSelected(true);
                break;
            case 5:
                if (tiktokOption != null)
                    tiktokOption.setSelected(true);
                break;
            case 6:
                if (ratio34Option != null)
                    ratio34Option.setSelected(true);
                break;
            case 7:
                if (ratio32Option != null)
                    ratio32Option.setSelected(true);
                break;
        }

        // Stored after restyling, so the next call knows which option to unselect.
        checkedPosition = position;

        if (checkedListener != null) {
            // The listener applies the crop mode matching the checked position.
            CropModeListener listener = (CropModeListener) checkedListener;
            // Index to mode: 0 FREE, 1 SQUARE, 2 RECTANGLE, 3 STORY, 4 RATIO_16_9, 5 RATIO_9_16, 6
            // RATIO_3_4, 7 RATIO_3_2. The crop view is reached through the listener's activity
            // field, so that activity and its cropImageView must be set before a choice is tapped.
            switch (position) {
                case 0:
                    listener.activity.cropImageView.setCropMode(CropImageView.CropMode.FREE);
                    break;
                case 1:
                    listener.activity.cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                    break;
                case 2:
                    listener.activity.cropImageView.setCropMode(CropImageView.CropMode.RECTANGLE);
                    break;
                case 3:
                    listener.activity.cropImageView.setCropMode(CropImageView.CropMode.STORY);
                    break;
                case 4:
                    listener.activity.cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;
                case 5:
                    listener.activity.cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;
                case 6:
                    listener.activity.cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;
                case 7:
                    listener.activity.cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_2);
                    break;
            }
        }
    }

    /**
     * Only stores the listener; the crop mode for the current index is not applied until the
     * checked position next changes.
     */
    public void setOnCheckedListener(CheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    /**
     * Declares no methods; setCheckedPosition only uses it as a handle that it casts to
     * CropModeListener.
     */
    public interface CheckedListener {
    }

    /**
     * Groups one choice's views and drawable IDs so setCheckedPosition can restyle a whole choice
     * with a single call.
     */
    public static class SizeOption {
        public LinearLayout layout;
        public ImageView icon;
        public ImageView fillIcon;
        public TextView text;

        /**
         * A value of 0 means no drawable, and setSelected then leaves the matching image
         * unchanged.
         */
        public int selectedIconRes;
        public int unselectedIconRes;
        public int selectedFillRes;
        public int unselectedFillRes;

        public SizeOption(LinearLayout layout,
                          ImageView icon,
                          ImageView fillIcon,
                          TextView text,
                          int selectedIconRes,
                          int unselectedIconRes,
                          int selectedFillRes,
                          int unselectedFillRes) {
            this.layout = layout;
            this.icon = icon;
            this.fillIcon = fillIcon;
            this.text = text;
            this.selectedIconRes = selectedIconRes;
            this.unselectedIconRes = unselectedIconRes;
            this.selectedFillRes = selectedFillRes;
            this.unselectedFillRes = unselectedFillRes;
        }

        /**
         * Applies the shared selected or unselected background and label color, then this option's
         * own icon and fill drawables. Each null view and each zero ID is skipped on its own, so
         * an option can leave out any part.
         */
        public void setSelected(boolean selected) {
            if (selected) {
                if (layout != null) layout.setBackgroundResource(DrawableResources.ic_size_bg_selected);
                // The color is read from the application resources held in AppGlobals rather than
                // from the view's context, with a null theme.
                if (text != null)
                    text.setTextColor(ResourcesCompat.getColor(AppGlobals.application.getResources(), ColorRes.size_selected, null));
                if (icon != null && selectedIconRes != 0) {
                    icon.setImageResource(selectedIconRes);
                }
                if (fillIcon != null && selectedFillRes != 0) {
                    fillIcon.setImageResource(selectedFillRes);
                }
            } else {
                if (layout != null) layout.setBackgroundResource(DrawableResources.ic_size_bg_unselected);
                if (text != null)
                    text.setTextColor(ResourcesCompat.getColor(AppGlobals.application.getResources(), ColorRes.size_unselected, null));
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
