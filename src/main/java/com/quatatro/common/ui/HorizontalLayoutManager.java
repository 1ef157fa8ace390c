/*
 * A horizontal, non-reversed LinearLayoutManager whose smoothScrollToPosition uses a scroller that
 * aligns the target item's start with the RecyclerView's start.
 */
package com.quatatro.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalLayoutManager extends LinearLayoutManager {

    /**
     * Kept so that a new scroller can be built on each smooth scroll.
     */
    public Context context;

    public HorizontalLayoutManager(Context context) {
        super(context,RecyclerView.HORIZONTAL, false);
        this.context = context;
    }

    /**
     * This XML constructor takes the orientation from the attributes rather than forcing
     * HORIZONTAL.
     */
    public HorizontalLayoutManager(Context context,AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context,attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        // Builds a fresh scroller per call. The recyclerView and state arguments are not used.
        RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(context);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public static class TopSmoothScroller extends LinearSmoothScroller {
        public TopSmoothScroller(Context context) {
            super(context);
        }
        @Override
        protected int getHorizontalSnapPreference() {
            // SNAP_TO_START lines up the target's left edge with the parent's left edge when the
            // scroll ends.
            return SNAP_TO_START;
        }
    }



}
