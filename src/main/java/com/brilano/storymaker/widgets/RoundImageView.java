/*
 * Clips the image to the largest circle centred in the view before the normal image drawing runs,
 * so nothing outside that circle appears. The path is rebuilt on every draw from the current size.
 */
package com.brilano.storymaker.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {
    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The smaller side sets the radius: a 200 by 120 view gets a radius of 60, touching the
        // top and bottom edges.
        float radius = Math.min(w, h) / 2.0F;
        Path path = new Path();
        path.addCircle(w / 2.0F, h / 2.0F, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
