/*
 * A RelativeLayout that holds a width/height ratio read from the RatioLinearLayout ratio
 * attribute, where a ratio of 0 means plain measuring. onMeasure shrinks whichever side is too
 * large for the ratio and passes it down as EXACTLY. setRatio requests a new layout only when the
 * value actually changes.
 */
package com.quatatro.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.ids.Styleable;

public class MainRelativeLayout extends RelativeLayout {

    public MainRelativeLayout(Context context) {
        this(context, null);
    }

    public MainRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.RatioLinearLayout);
        // The default of 0.0 turns ratio handling off.
        ratio = typedArray.getFloat(Styleable.RatioLinearLayout_ratio, 0.0f);
        typedArray.recycle();
    }

    public float ratio;

    public float getmRatio(){
        return ratio;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only exactly 0 skips the ratio. Any other value, including a negative one, takes the
        // ratio branch.
        if (ratio == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // An unspecified height gives cur 0, so the height follows the width. Otherwise, with
            // height 0 cur is Infinity and the width becomes 0. With both sizes 0 cur is NaN,
            // every comparison fails, and a plain measure follows.
            float cur = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? 0 : width / (float)height;
            // For example, with ratio 1.5 and 900x400, cur is 2.25 > 1.5, so the width becomes
            // exactly 600. With 300x400, cur is 0.75 < 1.5, so the height becomes exactly 200.
            if(cur > ratio) {
                //宽度过大，确定高度
                super.onMeasure(MeasureSpec.makeMeasureSpec((int)(height * ratio), MeasureSpec.EXACTLY), heightMeasureSpec);
            }else if(cur < ratio) {
                //高度过大，确定宽度
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int)(width/ratio), MeasureSpec.EXACTLY));
            }else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }

        }
    }

    public void setRatio(float ratio) {
        // Float.compare treats NaN as equal to itself, so setting NaN twice triggers only one
        // layout.
        if (Float.compare(this.ratio, ratio) != 0) {
            this.ratio = ratio;
            requestLayout();
        }
    }

}
