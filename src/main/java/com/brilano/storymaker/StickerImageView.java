/*
 * Square image view that can draw a thin rectangular border over its image. The border stroke
 * width is fixed in the constructor, and the colour is chosen on every draw from the public flags.
 * Measurement always reduces the available space to a square.
 */
package com.brilano.storymaker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.core.content.res.ResourcesCompat;

import app.storage2.AppUtils;

public class StickerImageView extends AppCompatImageView {

    /**
     * One Paint, set up once in the constructor, is reused on every draw; only its colour changes
     * between frames.
     */
    public final Paint borderPaint = new Paint();
    /**
     * Public flags with no setters, so a caller that changes them must call invalidate() itself
     * for the border to be redrawn.
     */
    public boolean borderVisible;
    public boolean selected;
    public final int selectedColor;
    public final int normalColor;

    public StickerImageView(Context context) {
        this(context, null);
    }

    public StickerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        borderPaint.setStyle(Paint.Style.STROKE);
        // 1.5dp is converted to pixels once here, so the stroke does not follow density changes
        // made after construction.
        borderPaint.setStrokeWidth(AppUtils.CollectionUtils.dpToPx(getContext(), 1.5f));
        Resources resources = getResources();
        normalColor = ResourcesCompat.getColor(resources, R.color.dark, null);
        selectedColor = Color.WHITE;
    }

    @Override public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (borderVisible) {
            // The colour is re-applied on each draw, so toggling selected between white and the
            // dark resource colour only needs a redraw.
            borderPaint.setColor(selected ? selectedColor : normalColor);
            // The rectangle covers the full view bounds and is painted after super.onDraw, so the
            // border lies on top of the image.
            canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
        }
    }

    // Always measure as a square using the smaller of the two available sizes.
    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getSize ignores the spec mode. For example, 300x500 offered space becomes an EXACTLY
        // 300x300 spec for both sides.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int length = Math.min(width, height);

        super.onMeasure(
                MeasureSpec.makeMeasureSpec(length, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(length, MeasureSpec.EXACTLY)
        );
    }
}
