/*
 * Draws a horizontal progress bar: the background color across the whole view, then a bar in the
 * progress color whose width is progress percent of the view width. Colors and a starting value
 * come from styled attributes.
 */
package com.brilano.storymaker.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.story.core.AttrIds;

public class WebViewIndicator extends View {
    public int backgroundColor;
    public int progressColor;
    public float progress;

    public final Paint fillPaint = new Paint();

    public WebViewIndicator(Context context) {
        this(context, null);
    }

    public WebViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, AttrIds.WebViewIndicator);
        // Without attributes the background is transparent and the bar red.
        backgroundColor = array.getColor(0, 0x00000000);
        progressColor = array.getColor(1, 0xffff0000);
        progress = array.getFloat(2, 0);
        array.recycle();

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(progressColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Only a value read from XML can fall outside 0..100, since setProgress clamps; such a
        // value draws nothing, not even the background.
        if (progress < 0 || progress > 100) {
            return;
        }
        canvas.drawColor(backgroundColor);
        // Truncated to whole pixels: 33.3 percent of 300 pixels gives 99.
        int width = (int) (progress * getWidth() / 100);
        canvas.drawRect(0, 0, width, getHeight(), fillPaint);
    }

    public void setProgress(float progress) {
        // Out-of-range input is clamped first, so 150 stores 100, and a value equal to the current
        // one triggers no redraw.
        if (progress > 100) {
            progress = 100;
        } else if (progress < 0) {
            progress = 0;
        }
        if (this.progress == progress) {
            return;
        }
        this.progress = progress;
        postInvalidate();
    }
}
