/*
 * Image view that paints a filled circle in innerColor over its image, centred and 4dp narrower
 * than the view on each side.
 */
package com.quatatro.common.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.storage2.AppUtils;

public class BackgroundColorView extends AppCompatImageView {
	public int innerColor = 0xffffffff;
	public Paint paint;

	public BackgroundColorView(Context context) {
		super(context);
	}

	public BackgroundColorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BackgroundColorView(Context context, AttributeSet attrs, int defStyleAttrs) {
		super(context, attrs, defStyleAttrs);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// The superclass draws first, so the circle covers the image.
		super.onDraw(canvas);
		if(paint == null) {
			paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		}
		paint.setColor(innerColor);
		// Radius depends on width only; e.g. a 48dp-wide view gives a 20dp radius, which a shorter
		// view can clip.
		canvas.drawCircle(
		getWidth() / 2f,
		getHeight() / 2f,
		(getWidth() - AppUtils.INSTANCE.dpToPx(8.0f)) / 2f,
		paint
		);
	}

	public void setInnerColor(int innerColor) {
		this.innerColor = innerColor;
		// postInvalidate allows colour changes off the UI thread.
		postInvalidate();
	}
}
