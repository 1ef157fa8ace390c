/*
 * Image view that recolours itself from a ColorStateList. The list comes from a styled attribute
 * or from setColorFilter, and on each drawable state change the colour for the current state is
 * applied as a colour filter.
 */
package com.prirovik.zenutilis;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.common.res.Styleables;

public class TintableImageView extends AppCompatImageView {
    public ColorStateList tint;

    public TintableImageView(Context context) {
        super(context);
    }

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // A missing tint attribute leaves tint null, so state changes then apply no filter.
        TypedArray array = context.obtainStyledAttributes(attrs, Styleables.TintableImageView, 0, 0);
        tint = array.getColorStateList(Styleables.TintableImageView_tint);
        array.recycle();
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, Styleables.TintableImageView, defStyleAttr, 0);
        tint = array.getColorStateList(Styleables.TintableImageView_tint);
        array.recycle();
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // Only stateful lists are applied again here, since a non-stateful list gives one colour
        // for every state; 0 is the fallback when no state matches.
        if (tint != null && tint.isStateful()) {
            setColorFilter(tint.getColorForState(getDrawableState(), 0));
        }
    }

    /**
     * Stores the list for later state changes and applies its colour for the current state right
     * away.
     */
    public void setColorFilter(ColorStateList tint) {
        this.tint = tint;
        super.setColorFilter(tint.getColorForState(getDrawableState(), 0));
    }
}
