/*
 * Frame layout that derives one side from the other using aspectRatio, read as width divided by
 * height. With matchWidth the height follows the given width; otherwise the width follows the
 * given height. A ratio of 0 keeps normal measuring.
 */
package com.brilano.storymaker.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.story.core.AttrIds;

public class RatioFrameLayout extends FrameLayout {

	public float aspectRatio;
	public boolean matchWidth;

    public RatioFrameLayout(Context context) {
        this(context, null);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 1 holds the ratio (default 0) and index 0 the matchWidth flag.
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.RatioFrameLayout);
        aspectRatio = a.getFloat(1, 0);
        matchWidth = a.getBoolean(0, false);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (aspectRatio == 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else if (matchWidth) {
			int totalWidth = MeasureSpec.getSize(widthMeasureSpec);
			// For example, width 1080 and ratio 0.5625 give a height of 1920, which is forced
			// exactly.
			int measuredHeight = (int)(totalWidth / aspectRatio);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			int totalHeight = MeasureSpec.getSize(heightMeasureSpec);
			// For example, height 1920 and ratio 0.5625 give a width of 1080, which is forced
			// exactly.
			int measuredWidth = (int)(totalHeight * aspectRatio);
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
    }

}
