/*
 * Keeps a RecyclerView scrolling by itself. A runnable posted every 16 ms moves the list by
 * scrollStep pixels along its LinearLayoutManager orientation and then posts itself again.
 * Attaching to the window starts this loop and detaching removes it. Touch handling pauses the
 * loop while a finger is down and restarts it on release or cancel, with a one-item jump on
 * release.
 */
package com.brilano.storymaker.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.story.core.AttrIds;

public class CarouselRecyclerView extends RecyclerView {

    public boolean touching;
    /**
     * Posts itself again only when not touching, so a press breaks the loop until
     * dispatchTouchEvent schedules it again. With no layout manager it returns without posting
     * again; a non-linear manager is not scrolled but keeps the loop alive.
     */
    public Runnable autoScrollRunnable = () -> {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) return;
        if (!touching) {
            if (layoutManager instanceof LinearLayoutManager) {
                if (((LinearLayoutManager) layoutManager).getOrientation() == OrientationHelper.HORIZONTAL) {
                    scrollBy(this.scrollStep, 0);
                } else {
                    scrollBy(0, this.scrollStep);
                }
            }
            scheduleAutoScroll();
        }
    };
    /**
     * Created at construction, so it posts to the looper of the thread that built the view.
     */
    public Handler handler = new Handler();

    public int scrollStep;

    public CarouselRecyclerView(Context context) {
        this(context, null);
    }

    public CarouselRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.CarouselRecyclerView);
        // Index 0 of the CarouselRecyclerView attribute set, or 10 pixels when the attribute is
        // absent. At 10 px per 16 ms the list moves about 625 px per second.
        scrollStep = typedArray.getDimensionPixelSize(0, 10);
        typedArray.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAutoScroll();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending posts stops the loop, so the runnable no longer scrolls a detached
        // view.
        handler.removeCallbacks(autoScrollRunnable);
    }

    public void scheduleAutoScroll() {
        handler.postDelayed(autoScrollRunnable, 16);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The flag is set before super runs, so the loop stops even when a child consumes
                // the touch.
                touching = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                scheduleAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                // On release the list jumps forward by the full width or height of the child at
                // llm.findFirstVisibleItemPosition(), then auto-scroll resumes.
                LayoutManager layoutManager = getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                    int position = llm.findFirstVisibleItemPosition();
                    if (position != NO_POSITION) {
                        View child = llm.findViewByPosition(position);
                        if (child != null) {
                            if (llm.getOrientation() == OrientationHelper.HORIZONTAL) {
                                scrollBy(child.getWidth(), 0);
                            } else {
                                scrollBy(0, child.getHeight());
                            }
                        }
                    }
                }
                scheduleAutoScroll();
                break;
        }
        // Touch flags and the jump are applied before normal dispatch, and the event still reaches
        // the list and its children unchanged.
        return super.dispatchTouchEvent(ev);
    }
}
