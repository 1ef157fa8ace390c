/*
 * FrameLayout that watches touches without consuming them. It records x on touch down and compares
 * it with x on touch up. The first child is taken to be the list, so the list must be added before
 * any edge view. Edge views added through setViewAt sit above it at the start or end. The callback
 * fires only on release, never during the drag, and every event is still passed on to the children
 * unchanged.
 */
package com.brilano.storymaker.widgets.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import sticker.api.ScrollAction;

/**
 * Holds a horizontal list with an optional view at each end (index 0 on the left, 1 on the right).
 * Pulling the list rightwards past its start, while the left view is set, asks the callback to
 * step back.
 */
public class HorizontalRefreshLayout extends FrameLayout {

    public final View[] edgeViews = new View[2];
    public ScrollAction refreshCallback;
    public float downX;
    public final int pullDistance;

    public HorizontalRefreshLayout(Context context) {
        this(context, null);
    }

    public HorizontalRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pull threshold is four touch slops: with a slop of 24 px, the finger must move more
        // than 96 px to the right.
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setRefreshCallback(ScrollAction callback) {
        this.refreshCallback = callback;
    }

    public void clearViews() {
        for (int i = 0; i < edgeViews.length; i++) {
            setViewAt(null, i);
        }
    }

    /** Shows view at the left (0) or right (1) end; null removes what was there. */
    public void setViewAt(View view, int index) {
        // The old view is removed first, so each slot holds at most one child.
        if (edgeViews[index] != null) {
            removeView(edgeViews[index]);
        }
        edgeViews[index] = view;
        if (view != null) {
            // A view still attached somewhere else is detached first, because addView throws for a
            // view that already has a parent.
            if (view.getParent() != null) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                    (index == 0 ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View list = getChildCount() > 0 ? getChildAt(0) : null;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (edgeViews[0] != null && refreshCallback != null && list != null
                        && !list.canScrollHorizontally(-1) && event.getX() - downX > pullDistance) {
                    refreshCallback.scrollToLast();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
