/*
 * A RelativeLayout whose height is its width divided by ratio, read from the RatioLinearLayout
 * ratio attribute; a ratio of 0 or less measures normally.
 */
package com.quatatro.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.ids.Styleable;

public class RatioRelativeLayout extends RelativeLayout {

    public RatioRelativeLayout(Context context) {
        this(context, null);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.RatioLinearLayout);
        ratio = typedArray.getFloat(Styleable.RatioLinearLayout_ratio, 0.0f);
        typedArray.recycle();
    }

    public float ratio;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // A width of 1080 with ratio 16/9 (1.777…) gives a height of 607 after truncation. The
            // incoming height spec is ignored.
            int height = (int) (width / ratio);
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    public void setRatio(float ratio) {
        // Only an actual change triggers requestLayout.
        if (this.ratio != ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }
}
