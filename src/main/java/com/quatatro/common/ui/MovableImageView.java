/*
 * Adds tap detection and a release callback on top of MovableView's horizontal drag. onTouchEvent
 * records the down position and time. On ACTION_UP it calls onMoveClickListener if the finger
 * moved at most the touch slop within 300 ms. Otherwise it calls onRelease if the move listener
 * also implements OnMoveReleaseListener. Every event is then passed on to MovableView, which does
 * the dragging, so a tap also goes through onMoveStart.
 */
package com.quatatro.common.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 在原有 MovableView 的基础上增加点击事件监听，内置实现 {@link OnMoveReleaseListener} 接口
 */
public class MovableImageView extends MovableView {

    public OnMoveEventListener moveEventListener;
    public MovableImageView(Context context) {
        super(context);
    }

    public MovableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MovableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * These positions are view-relative (getX/getY), whereas MovableView works with raw screen x.
     */
    public float downX, downY;

    public long downTime;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_CANCEL is not handled here, so a cancelled gesture fires neither a click nor a
        // release.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_UP:
                // Selection is cleared on every lift.
                setSelected(false);

                float x = event.getX();
                float y = event.getY();
                float dx = x - downX;
                float dy = y - downY;
                float distance = (float) Math.sqrt(dx * dx + dy * dy);
                float time = System.currentTimeMillis() - downTime;
                // With a slop of 8 px, a 5 px move in 200 ms is a click. A 5 px move lasting 400
                // ms falls to the release branch, as does any tap when no click listener is set.
                if (distance <= ViewConfiguration.get(getContext()).getScaledTouchSlop() && time <= 300
                        && onMoveClickListener != null) {
                    onMoveClickListener.onClick(this);
                } else {
                    //检查内置实现 OnMoveReleaseListener 接口的情况
                    if(moveEventListener != null && moveEventListener instanceof OnMoveReleaseListener){
                        ((OnMoveReleaseListener) moveEventListener).onRelease();
                    }
                }
                break;
            default:
                break;
        }
        // MovableView decides consumption and returns false without a move listener. The view then
        // declines the gesture at ACTION_DOWN and gets no ACTION_UP, so clicks need a move
        // listener.
        return super.onTouchEvent(event);
    }

    public OnMoveClickListener onMoveClickListener;

    public void setOnMoveClickListener(OnMoveClickListener onMoveClickListener) {
        this.onMoveClickListener = onMoveClickListener;
    }

    @Override
    public void setOnMoveEventListener(OnMoveEventListener onMoveEventListener) {
        super.setOnMoveEventListener(onMoveEventListener);
        // A second reference is kept here so the lift handler can check for OnMoveReleaseListener.
        this.moveEventListener = onMoveEventListener;
    }

    public interface OnMoveClickListener {
        void onClick(View v);
    }

    /**
     * 拖动结束且不是点击时回调
     */
    public interface OnMoveReleaseListener extends OnMoveEventListener {
        void onRelease();
    }
}
