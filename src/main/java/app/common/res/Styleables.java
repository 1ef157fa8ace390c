/*
 * Attribute arrays and indexes of the custom widgets, taken from R.styleable. Each int[] is passed
 * to obtainStyledAttributes, and each int that follows it is a position in the returned
 * TypedArray, so an index only means something with its own array. For example, after a =
 * context.obtainStyledAttributes(attrs, Styleables.PromptView), read
 * a.getColor(Styleables.PromptView_promptTextColor, def), then call a.recycle().
 */
package app.common.res;

import com.brilano.storymaker.R;

/**
 * Attribute sets of the shared widgets and their indexes.
 */
public final class Styleables {
    /**
     * Attributes colorsText and colorsText1 to colorsText10. The R values, not the order of this
     * listing, decide each index, so do not assume colorsText10 comes after colorsText9.
     */
    public static final int[] ColorsTextView = R.styleable.ColorsTextView;
    public static final int ColorsTextView_colorsText = R.styleable.ColorsTextView_colorsText;
    public static final int ColorsTextView_colorsText1 = R.styleable.ColorsTextView_colorsText1;
    public static final int ColorsTextView_colorsText10 = R.styleable.ColorsTextView_colorsText10;
    public static final int ColorsTextView_colorsText2 = R.styleable.ColorsTextView_colorsText2;
    public static final int ColorsTextView_colorsText3 = R.styleable.ColorsTextView_colorsText3;
    public static final int ColorsTextView_colorsText4 = R.styleable.ColorsTextView_colorsText4;
    public static final int ColorsTextView_colorsText5 = R.styleable.ColorsTextView_colorsText5;
    public static final int ColorsTextView_colorsText6 = R.styleable.ColorsTextView_colorsText6;
    public static final int ColorsTextView_colorsText7 = R.styleable.ColorsTextView_colorsText7;
    public static final int ColorsTextView_colorsText8 = R.styleable.ColorsTextView_colorsText8;
    public static final int ColorsTextView_colorsText9 = R.styleable.ColorsTextView_colorsText9;
    /**
     * Loading progress view: bar colours and size, indeterminate mode, and the label's text,
     * colour, margins and size.
     */
    public static final int[] LoadProgressView = R.styleable.LoadProgressView;
    public static final int LoadProgressView_progressBackgroundColor = R.styleable.LoadProgressView_progressBackgroundColor;
    public static final int LoadProgressView_progressColor = R.styleable.LoadProgressView_progressColor;
    public static final int LoadProgressView_progressHeight = R.styleable.LoadProgressView_progressHeight;
    public static final int LoadProgressView_progressIndeterminate = R.styleable.LoadProgressView_progressIndeterminate;
    public static final int LoadProgressView_progressText = R.styleable.LoadProgressView_progressText;
    public static final int LoadProgressView_progressTextColor = R.styleable.LoadProgressView_progressTextColor;
    public static final int LoadProgressView_progressTextMarginLeft = R.styleable.LoadProgressView_progressTextMarginLeft;
    public static final int LoadProgressView_progressTextMarginRight = R.styleable.LoadProgressView_progressTextMarginRight;
    public static final int LoadProgressView_progressTextSize = R.styleable.LoadProgressView_progressTextSize;
    public static final int LoadProgressView_progressWidth = R.styleable.LoadProgressView_progressWidth;
    /**
     * Network error view: the reload button's background, size, top margin and text styling.
     */
    public static final int[] NetworkErrorView = R.styleable.NetworkErrorView;
    public static final int NetworkErrorView_reloadButtonBackground = R.styleable.NetworkErrorView_reloadButtonBackground;
    public static final int NetworkErrorView_reloadButtonHeight = R.styleable.NetworkErrorView_reloadButtonHeight;
    public static final int NetworkErrorView_reloadButtonMarinTop = R.styleable.NetworkErrorView_reloadButtonMarinTop;
    public static final int NetworkErrorView_reloadButtonText = R.styleable.NetworkErrorView_reloadButtonText;
    public static final int NetworkErrorView_reloadButtonTextColor = R.styleable.NetworkErrorView_reloadButtonTextColor;
    public static final int NetworkErrorView_reloadButtonTextSize = R.styleable.NetworkErrorView_reloadButtonTextSize;
    public static final int NetworkErrorView_reloadButtonWidth = R.styleable.NetworkErrorView_reloadButtonWidth;
    /**
     * Prompt view: background colour, image, and the message text with its colour, margins and
     * size.
     */
    public static final int[] PromptView = R.styleable.PromptView;
    public static final int PromptView_promptBackgroundColor = R.styleable.PromptView_promptBackgroundColor;
    public static final int PromptView_promptImage = R.styleable.PromptView_promptImage;
    public static final int PromptView_promptText = R.styleable.PromptView_promptText;
    public static final int PromptView_promptTextColor = R.styleable.PromptView_promptTextColor;
    public static final int PromptView_promptTextMarginLeft = R.styleable.PromptView_promptTextMarginLeft;
    public static final int PromptView_promptTextMarginRight = R.styleable.PromptView_promptTextMarginRight;
    public static final int PromptView_promptTextMarginTop = R.styleable.PromptView_promptTextMarginTop;
    public static final int PromptView_promptTextSize = R.styleable.PromptView_promptTextSize;
    /**
     * Image tint, read at TintableImageView_tint from an array obtained with this set.
     */
    public static final int[] TintableImageView = R.styleable.TintableImageView;
    public static final int TintableImageView_tint = R.styleable.TintableImageView_tint;

    private Styleables() {
    }
}
