/*
 * Draws a story slot with rounded corners, whose radius is given in units where the parent's width
 * counts as 360 and is turned into pixels on each onDraw. The base layer is clipped to that
 * rounded rectangle before the inherited drawing runs, and the bound, dash and empty outlines use
 * the same pixel radius.
 */
package com.brilano.storymaker.widgets.story;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

public class StoryRadiusImageView extends StoryImageView {
    /**
     * Radius in units of 1/360 of the parent's width.
     */
    public float radius;
    public float cornerRadiusPx;

    public StoryRadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StoryRadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoryRadiusImageView(Context context) {
        super(context);
    }

    @Override
    public void drawBaseLayer(Canvas canvas) {
        Drawable drawable = getDrawable();
        // Nothing is drawn without an image held as a BitmapDrawable.
        if (!hasImage() || !(drawable instanceof BitmapDrawable)) {
            return;
        }

        // 绘制 clipPath 前的部分
        int width = getWidth();
        int height = getHeight();

        Path mOriPath = new Path();
        RectF mOriRect = new RectF();

        mOriRect.set(0, 0, width, height);

        // Eight values are x/y pairs for the four corners, all set to the same radius.
        float[] radiusPxs = new float[8];
        for (int i = 0; i < 8; i++) {
            radiusPxs[i] = cornerRadiusPx;
        }

        mOriPath.addRoundRect(mOriRect, radiusPxs, Path.Direction.CW);

        canvas.clipPath(mOriPath);

        drawBaseLayerAlt(canvas);
    }

    @Override
    public Path getBoundPath() {
        // Inset by half the stroke width on each side so the stroke stays inside the view.
        RectF boundRect = new RectF(boundWidth / 2.0f, boundWidth / 2.0f, viewWidth - boundWidth / 2.0f, viewHeight - boundWidth / 2.0f);

        Path path = new Path();
        path.addRoundRect(boundRect, cornerRadiusPx, cornerRadiusPx, Path.Direction.CCW);
        return path;
    }

    @Override
    public Path getDashPath() {
        RectF dashRect = new RectF(dashWidth / 2.0f, dashWidth / 2.0f, viewWidth - dashWidth / 2.0f, viewHeight - dashWidth / 2.0f);
        Path dashPath = new Path();
        dashPath.addRoundRect(dashRect, cornerRadiusPx, cornerRadiusPx, Path.Direction.CCW);
        return dashPath;
    }

    @Override
    public Path getEmptyPath() {
        // Not inset, unlike the bound and dash paths.
        RectF dashRect = new RectF(0, 0, viewWidth, viewHeight);
        Path dashPath = new Path();
        dashPath.addRoundRect(dashRect, cornerRadiusPx, cornerRadiusPx, Path.Direction.CCW);
        return dashPath;
    }

    @Override
    public void onDraw(Canvas canvas) {
        ViewParent parent = getParent();
        if (!(parent instanceof ViewGroup)) {
            // Outside a ViewGroup the corners are square.
            cornerRadiusPx = 0;
        } else {
            ViewGroup parentView = (ViewGroup) parent;
            int parentExactly = parentView.getWidth();
            // A radius of 12 in a 720px-wide parent gives 24px.
            cornerRadiusPx = radius * parentExactly / 360.0f;
        }
        super.onDraw(canvas);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // The pixel radius stays 0 until the next onDraw recomputes it.
        this.cornerRadiusPx = 0;
        postInvalidate();
    }
}
