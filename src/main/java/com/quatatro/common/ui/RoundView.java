/*
 * A view that fills its whole area with a rounded rectangle in a single color, taking the radius
 * and color from the corner and color attributes. setColor stores a new color and schedules a
 * redraw only when it differs. onDraw reuses one Paint and one RectF on every draw.
 */
package com.quatatro.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.ids.Styleable;

public class RoundView extends View {
    // 圆角半径
    public float cornerRadius;
    public int   color;

    public final Paint paint;
    public final RectF rect;

    public RoundView(Context context) {
        this(context, null);
    }

    public RoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.RoundView);
        // The dimension is converted to whole pixels; the default of 0 draws square corners.
        cornerRadius = typedArray.getDimensionPixelSize(Styleable.RoundView_corner, 0);
        // The default of transparent draws nothing visible until setColor is called.
        color = typedArray.getColor(Styleable.RoundView_color, Color.TRANSPARENT);
        typedArray.recycle();

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        //方便复用，避免绘制时频繁创建对象
        rect = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rect is reset on each draw so it tracks the current size.
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(color);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    public void setColor(int color) {
        // Setting the same color skips the redraw. ColorPickView calls this on every accepted
        // move.
        if(this.color != color) {
            this.color = color;
            //支持子线程调用
            postInvalidate();
        }
    }
}
