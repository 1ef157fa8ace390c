/*
 * Draws a round colour swatch over the normal image content. It paints a filled circle in
 * innerColor, adds a thin gray outline when that colour is white, and adds a dark ring when the
 * view is selected. setInnerColor changes the fill and requests a redraw.
 */
package com.brilano.storymaker.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.core.content.res.ResourcesCompat;

import com.brilano.storymaker.R;

import app.storage2.AppUtils;

public class BackgroundColorView extends AppCompatImageView {
    public int innerColor = Color.WHITE;
    /**
     * One Paint is reused for every circle, so each draw step sets its own style, colour and
     * stroke width before drawing.
     */
    public final Paint paint = new Paint();

    public BackgroundColorView(Context context) {
        this(context, null);
    }

    public BackgroundColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackgroundColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int smallEdge = Math.min(getWidth(), getHeight());

        // The selection ring sits inside the view edge. Its radius is half the shorter side less
        // twice the stroke width, so a 100 px square with a 3 px stroke gets a ring at radius 44.
        if (isSelected()) {
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            float strokeWidth = AppUtils.TextViewHelper.dpToPx(getContext(), 1.5f);
            int selectColor = ResourcesCompat.getColor(getResources(), R.color.dark, null);
            paint.setColor(selectColor);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - strokeWidth * 2, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(innerColor);
        // integer halving on purpose
        float innerRadius = (smallEdge - AppUtils.TextViewHelper.dpToPx(getContext(), 10)) / 2;
        // With a 100 px shorter side and 10 dp equal to 30 px, the fill radius is (100 - 30) / 2 =
        // 35.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, innerRadius, paint);

        // Only an exact Color.WHITE fill gets the gray outline, drawn just inside the fill edge so
        // it stays within the swatch.
        if (innerColor == Color.WHITE) {
            int strokeColor = ResourcesCompat.getColor(getResources(), R.color.gray, null);
            paint.setColor(strokeColor);
            float strokeWidth = AppUtils.TextViewHelper.dpToPx(getContext(), 0.5f);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, innerRadius - strokeWidth, paint);
        }
    }

    public void setInnerColor(int color) {
        innerColor = color;
        // postInvalidate lets this be called from any thread; the new colour shows on the next
        // draw.
        postInvalidate();
    }
}
