package com.quatatro.common.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * {@link HorizontalScrollView} with a touch down listener, a scroll listener and a settled listener
 * (settled meaning it is neither scrolling nor being touched).
 */
public class BehaviorScrollView extends HorizontalScrollView {
    /**
     * Plain code construction; the listener starts null, so nothing is reported until
     * setScrollListener is called.
     */
    public BehaviorScrollView(Context context) {
        this(context, null);
    }

    public BehaviorScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BehaviorScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param listener will be notified about when the ScrollView is touched, scrolled and scrolling settled
     */
    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * Message id of the delayed settle checks.
     */
    public int scrollMessageId = 255;

    /**
     * Holds the x position of the last check; if it is the same on the next check,
     * the scrolling has settled.
     */
    public float lastScrollX = -1;
    /**
     * Checks if the ScrollView has settled scrolling.
     * <p>
     * After the finger is lifted a message with delayed callback is posted. Each callback compares the current x position
     * with the last one; while it still changes, the message is posted again, otherwise onScrollSettled is called.
     */
    public Handler scrollHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only settle-check messages are handled; the view to measure travels in msg.obj, not
            // through the outer instance.
            if (msg.what == scrollMessageId) {
                BehaviorScrollView scrollView = (BehaviorScrollView) msg.obj;
                int currentScrollX = scrollView.getScrollX();
                // Two equal readings in a row count as settled, so a still-moving view is
                // re-checked every 10 ms. lastScrollX is not reset after settling, so a lift with
                // no scroll settles on the first check.
                if (lastScrollX != currentScrollX) {
                    lastScrollX = currentScrollX;
                    scrollHandler.sendMessageDelayed(obtainMessage(scrollMessageId, scrollView), 10);
                } else {
                    if (scrollListener != null) {
                        scrollListener.onScrollSettled(BehaviorScrollView.this);
                    }
                }
            }
        }
    };

    public ScrollListener scrollListener;

    public void setTouched(boolean touched) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Only ACTION_DOWN is reported. Interception is still left to the superclass, so the
        // listener also sees downs that end up going to child views.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (scrollListener != null) {
                    scrollListener.onTouchDown(this);
                }
                break;
        }
       return super.onInterceptTouchEvent(motionEvent);
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Arguments go out as new x, new y, old x, old y, whatever the interface parameters
            // are named.
            scrollListener.onScrolled(this, l, t, oldl, oldt);
        }
    }

    /**
     * Override onTouchEvent to "intercept" if the motion event is `ACTION_UP`. If it is, then we are no longer
     * touching the screen, in other words, the scrolling may still be decelerating but we dont know when it will
     * stop. So we start the delayed settle checks.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Each lift starts a new chain of checks and earlier pending checks are removed,
            // so only one chain runs at a time.
            scrollHandler.removeMessages(scrollMessageId);
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(scrollMessageId, this), 5);
        }
        return super.onTouchEvent(ev);
    }

    public interface ScrollListener {

        /**
         * Called when the user touches down the screen.
         * Does not track releases
         */
        void onTouchDown(BehaviorScrollView launchPositionScrollView);

        /**
         * Called every time the scrollview scrolls
         */
        void onScrolled(BehaviorScrollView launchPositionScrollView, int oldl, int oll, int oldt, int ol);

        /**
         * Called when we know that the user has taken his finger off the screen, and the ScrollView has decelerated to scroll resting position.
         *
         * @param launchPositionScrollView the caller
         */
        void onScrollSettled(BehaviorScrollView launchPositionScrollView);
    }


}
