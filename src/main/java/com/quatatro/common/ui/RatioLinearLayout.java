/*
 * A LinearLayout that derives one side from the other by ratio (width/height). With baseOnWidth
 * the height is computed from the width; otherwise the width is computed from the height. A ratio
 * of 0 or less measures normally.
 */
package com.quatatro.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.ids.Styleable;

public class RatioLinearLayout extends LinearLayout {

    public RatioLinearLayout(Context context) {
        this(context, null);
    }

    public RatioLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.RatioLinearLayout);
        ratio = typedArray.getFloat(Styleable.RatioLinearLayout_ratio, 0.0f);
        // baseOnWidth defaults to true, so the width drives the height unless the attribute says
        // otherwise.
        baseOnWidth = typedArray.getBoolean(Styleable.RatioLinearLayout_baseOnWidth, true);
        typedArray.recycle();
    }

    public float ratio;
    public boolean baseOnWidth;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            if (baseOnWidth) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                // A width of 720 with ratio 1.6 gives a height of 450. The result is truncated
                // toward zero.
                int height = (int) (width / ratio);
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                int height = MeasureSpec.getSize(heightMeasureSpec);
                // A height of 300 with ratio 1.6 gives a width of 480. The incoming width spec is
                // replaced.
                int width = (int) (height * ratio);
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        }
    }
}
