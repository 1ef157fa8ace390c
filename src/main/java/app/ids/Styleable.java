/*
 * Re-exports the styleable arrays and attribute indexes of four custom widgets from R; the class
 * cannot be instantiated.
 */
package app.ids;

import com.brilano.storymaker.R;

/**
 * Attribute sets of the photo-edit widgets and their indexes.
 */
public final class Styleable {
    /**
     * Each int[] lists one widget's attributes for obtainStyledAttributes, and each paired int is
     * the position of one attribute in that array. That position is the index used to read the
     * attribute from the TypedArray that is returned.
     */
    public static final int[] RatioImageView = R.styleable.RatioImageView;
    public static final int RatioImageView_whRatio = R.styleable.RatioImageView_whRatio;
    public static final int[] NewMarkLayout = R.styleable.NewMarkLayout;
    public static final int NewMarkLayout_newmark_spkey = R.styleable.NewMarkLayout_newmark_spkey;
    public static final int[] RatioLinearLayout = R.styleable.RatioLinearLayout;
    public static final int RatioLinearLayout_baseOnWidth = R.styleable.RatioLinearLayout_baseOnWidth;
    public static final int RatioLinearLayout_ratio = R.styleable.RatioLinearLayout_ratio;
    public static final int[] RoundView = R.styleable.RoundView;
    public static final int RoundView_color = R.styleable.RoundView_color;
    public static final int RoundView_corner = R.styleable.RoundView_corner;

    private Styleable() {
    }
}
