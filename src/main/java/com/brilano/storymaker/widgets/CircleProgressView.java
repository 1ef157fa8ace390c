/*
 * Draws a circular progress ring: a full background circle and, over it, a clockwise arc from
 * twelve o'clock whose sweep is the progress share of the min-to-max range. The range, starting
 * progress, both colours and the stroke width come from the CircleProgressView attributes.
 * setProgress clamps new values into the range and redraws.
 */
package com.brilano.storymaker.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.story.core.AttrIds;

import app.storage2.AppUtils;

public class CircleProgressView extends View {
    public final Paint backgroundPaint;
    public final Paint progressPaint;
    public int minValue;
    public int maxValue;
    public int progress;
    public int backgroundColor;
    public int progressColor;
    public int strokeWidth;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.CircleProgressView);
        // Attribute indexes follow AttrIds.CircleProgressView: 3 is the minimum, 2 the maximum, 4
        // the starting progress, 0 and 1 the colours, and 5 the stroke width, which defaults to 2
        // dp.
        minValue = typedArray.getInteger(3, 0);
        maxValue = typedArray.getInteger(2, 100);
        progress = typedArray.getInteger(4, 0);
        if (minValue > maxValue) {
            throw new IllegalStateException("min must less than max");
        }
        // The starting progress is clamped, so a progress of 150 with the default range becomes
        // 100.
        if (progress < minValue) progress = minValue;
        if (progress > maxValue) progress = maxValue;
        backgroundColor = typedArray.getColor(0, Color.parseColor("#FF707070"));
        progressColor = typedArray.getColor(1, Color.WHITE);
        strokeWidth = typedArray.getDimensionPixelSize(
            5, AppUtils.TextViewHelper.dpToPx(getContext(), 2f));
        typedArray.recycle();
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int edge = Math.min(width, height);
        // The circle and the arc below both sit strokeWidth inside half the shorter side. The arc
        // therefore lies exactly on the background circle and stays round when centred in a view
        // that is not square.
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f - strokeWidth, backgroundPaint);
        final RectF oval = new RectF(
            (width - edge) / 2f + strokeWidth,
            (height - edge) / 2f + strokeWidth,
            (width + edge) / 2f - strokeWidth,
            (height + edge) / 2f - strokeWidth);
        // -90 degrees starts at the top. With min 0, max 100 and progress 25 the sweep is 25 * 360
        // / 100 = 90 degrees, a quarter ring; the multiply is done in int before the float
        // division.
        canvas.drawArc(oval, -90, (float) ((progress - minValue) * 360) / (maxValue - minValue), false, progressPaint);
    }

    public void setProgress(int progress) {
        // The comparison uses the raw argument, so passing the same out-of-range value again still
        // clamps and redraws; postInvalidate allows calls from other threads.
        if (this.progress != progress) {
            this.progress = Math.min(maxValue, Math.max(minValue, progress));
            postInvalidate();
        }
    }
}
