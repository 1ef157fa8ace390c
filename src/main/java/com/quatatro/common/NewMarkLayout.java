/*
 * Frame layout that draws a small red dot beside the top-right corner of its first child while
 * newMarkVisible is set. The dot's state is kept in shared preferences under spKey, built from a
 * layout attribute or setSpKey. With only the bare prefix as key, the dot is hidden and nothing is
 * saved. onLayout records the child's corner, dispatchDraw paints over the children, and
 * setShowNewMark stores and applies a new state.
 */
package com.quatatro.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.core.AppGlobals;
import app.support.SharedPrefsHolder;
import app.ids.Styleable;
import app.storage2.AppUtils;
import app.util.text.format.LogMessageBuilder;

public class NewMarkLayout extends FrameLayout {
	public volatile boolean newMarkVisible = true;
	// Preference key, always prefixed with "nm_"; the bare prefix means no key was set
	public String spKey = "nm_";
	public int childTop = 0, childRight = 0;
	public Paint markPaint;
	/**
	 * Attributes are not read here, so the dot starts visible while spKey stays the bare prefix,
	 * and setShowNewMark will not save.
	 */
	public NewMarkLayout(Context context) {
		super(context);
	}

	public NewMarkLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFromAttributes(attrs);
	}

	public NewMarkLayout(Context context, AttributeSet attrs, int defStyleAttrs) {
		super(context, attrs, defStyleAttrs);
		initFromAttributes(attrs);
	}

	public final void initFromAttributes(AttributeSet attrs) {
		final TypedArray array = AppGlobals.application.obtainStyledAttributes(attrs, Styleable.NewMarkLayout);
		spKey = array.getString(Styleable.NewMarkLayout_newmark_spkey);
		spKey = LogMessageBuilder.newBuilderWith("nm_").append(spKey == null ? "" : spKey).toString();
		array.recycle();
		// A key never saved defaults to true, so the dot shows until it is turned off.
		newMarkVisible = !spKey.equals("nm_") && SharedPrefsHolder.sharedPreferences.getBoolean(spKey, true);
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		// Paint is created lazily, only once the dot is first needed.
		if(newMarkVisible && markPaint == null) {
			markPaint = new Paint();
			markPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
			markPaint.setColor(Color.parseColor("#ffff2b3a"));
		}
		// Children are drawn first so the dot lands on top of them.
		super.dispatchDraw(canvas);
		if(newMarkVisible) {
			// Dot just beside the top-right corner of the first child
			canvas.drawCircle(childRight + AppUtils.INSTANCE.dpToPx(5.0f), childTop - AppUtils.INSTANCE.dpToPx(1.5f), AppUtils.INSTANCE.dpToPx(3.5f), markPaint);
		}
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		View child = getChildAt(0);
		// With no child, the last recorded corner is kept, which starts at 0,0.
		if(child != null) {
			childRight = child.getRight();
			childTop = child.getTop();
		}
	}

	public void setShowNewMark(boolean showNewMark) {
		if(!spKey.equals("nm_")) {
			SharedPrefsHolder.sharedPreferences.edit().putBoolean(spKey, showNewMark).apply();
		}
		newMarkVisible = showNewMark;
		// postInvalidate lets this be called from off the UI thread.
		postInvalidate();
	}

	public void setSpKey(String spKey) {
		this.spKey = LogMessageBuilder.concatStrings("nm_", spKey);
		// Reloads the saved state for the new key, so switching keys can show or hide the dot.
		newMarkVisible = !this.spKey.equals("nm_") && SharedPrefsHolder.sharedPreferences.getBoolean(this.spKey, true);
		postInvalidate();
	}


}
