/*
 * Makes the story image view circular. The bound, dash and empty outline paths, the drag hit test
 * and the image clip all use a circle centered in the view whose radius is half the smaller side.
 */
package com.brilano.storymaker.widgets.story;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class StoryCircleImageView extends StoryImageView {
    public StoryCircleImageView(Context context) {
        super(context);
    }

    public StoryCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoryCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Path getBoundPath() {
        // Inset by half the bound stroke width so that a stroke centered on the path stays inside
        // the view; e.g. 400x300 with boundWidth 10 gives a radius of 145.
        float f = Math.min(this.viewWidth, this.viewHeight) / 2.0F - this.boundWidth / 2.0F;
        Path path = new Path();
        path.addCircle(this.viewWidth / 2.0F, this.viewHeight / 2.0F, f, Path.Direction.CCW);
        return path;
    }

    /**
     * x and y are offset by getLeft and getTop, so they are in the parent's coordinates. The
     * distance from the center, truncated to an int, must not exceed the radius.
     */
    @Override
    public boolean canDrag(float x, float y) {
        int i = Math.min(getWidth(), getHeight()) / 2;
        int j = getWidth() / 2;
        int k = getHeight() / 2;
        float f1 = x - j - getLeft();
        float f2 = y - k - getTop();
        return (int) Math.sqrt(f1 * f1 + f2 * f2) <= i;
    }

    @Override
    public void drawBaseLayer(Canvas canvas) {
        // Under lock, only a BitmapDrawable image is drawn, clipped to the circle.
        synchronized (lock) {
            Drawable drawable = getDrawable();
            if ((hasImage()) && ((drawable instanceof BitmapDrawable))) {
                int i = getWidth();
                int j = getHeight();
                float f = Math.min(i, j) / 2.0F;
                Path path = new Path();
                path.addCircle(i / 2.0F, j / 2.0F, f, Path.Direction.CW);
                canvas.clipPath(path);
                drawBaseLayerAlt(canvas);
            }
            return;
        }
    }

    @Override
    public Path getDashPath() {
        // Inset by the full dashWidth, unlike the bound path.
        float f = Math.min(this.viewWidth, this.viewHeight) / 2.0F - this.dashWidth;
        Path path = new Path();
        path.addCircle(this.viewWidth / 2.0F, this.viewHeight / 2.0F, f, Path.Direction.CCW);
        return path;
    }

    @Override
    public Path getEmptyPath() {
        // Uses the full inscribed circle with no inset.
        float f = Math.min(this.viewWidth, this.viewHeight) / 2.0F;
        Path path = new Path();
        path.addCircle(this.viewWidth / 2.0F, this.viewHeight / 2.0F, f, Path.Direction.CCW);
        return path;
    }
}
