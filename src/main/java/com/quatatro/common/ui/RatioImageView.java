/*
 * An ImageView whose height follows its width through the whRatio attribute (width/height); a
 * ratio of 0 leaves normal measuring.
 */
package com.quatatro.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.ids.Styleable;

/**
 * ImageView, set view width/height ratio
 */
public class RatioImageView extends androidx.appcompat.widget.AppCompatImageView {

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.RatioImageView);
        // The default of 0 disables the ratio.
        whRatio = typedArray.getFloat(Styleable.RatioImageView_whRatio, 0.0f);
        typedArray.recycle();
    }

    public float whRatio;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (whRatio == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The height is width / whRatio, passed down as exact. A width of 600 with whRatio 1.5
            // gives 400. The incoming height spec is ignored.
            int height = (int) (width / whRatio);
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    public void setWhRatio(float whRatio) {
        // A layout is requested only when the value changes.
        if (this.whRatio != whRatio) {
            this.whRatio = whRatio;
            requestLayout();
        }
    }
}
