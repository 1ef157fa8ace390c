/*
 * An ImageView that turns horizontal finger movement into deltas for OnMoveEventListener.onMove;
 * the view never moves itself. ACTION_DOWN starts a drag and stores the raw screen x. Each
 * ACTION_MOVE sends the change since the last accepted x. ACTION_UP or ACTION_CANCEL ends the
 * drag. Without a listener, no touch is consumed.
 */
package com.quatatro.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可拖动的 view，仅支持水平方向，没有边界限制，拖动位移通过 {@link OnMoveEventListener#onMove(float)} 交给外部处理
 */
public class MovableView extends androidx.appcompat.widget.AppCompatImageView {

    public MovableView(Context context) {
        super(context);
    }

    public MovableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MovableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 是否正在被拖动
     */
    public boolean dragging;

    /**
     * 上一次的 x 位置
     */
    public float lastRawX;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN declines the whole gesture, so no drag begins.
        if (onMoveEventListener == null){return false;}


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                // Raw x is in screen coordinates, so the deltas are unaffected when the listener
                // moves this view.
                lastRawX = event.getRawX();
                onMoveEventListener.onMoveStart();
                break;

            case MotionEvent.ACTION_MOVE://仅支持水平移动，垂直位置不变
                if (!dragging) {
                    return false;
                }
                float rawX = event.getRawX();
                float dx = rawX - lastRawX;
                // Changes under 0.01 px are skipped and lastRawX is kept, so they add up into a
                // later delta.
                if(dx>-0.01 && dx<0.01){
                    break;
                }
                float res = onMoveEventListener.onMove(dx);
                // If the listener returns (float) Integer.MIN_VALUE, lastRawX stays where it was
                // and the next delta is measured from the same point. With last 100, a rejected
                // move to 120 followed by a move to 130 sends 30.
                if(res!=(float) Integer.MIN_VALUE){//拖动失败，不改变lastRawX，防止漂移
                    lastRawX = rawX;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:

                if (!dragging) {
                    return false;
                }
                dragging = false;
                // Reset between gestures; the next ACTION_DOWN sets it again.
                lastRawX = 0;
                break;
            default:
                break;
        }
        return true;
    }

    public OnMoveEventListener onMoveEventListener;
    public void setOnMoveEventListener(OnMoveEventListener onMoveEventListener) {
        this.onMoveEventListener = onMoveEventListener;
    }

    public interface OnMoveEventListener {

        /**
         * 拖动开始
         */
        void onMoveStart();

        /**
         * 拖动回调
         *
         * @param rawDelta x 方向上的移动距离，通过 event.getRawX() 计算而来，默认向右为正，向左为负
         * @return 拖动是否成功，失败的时候返回 (float) {@link Integer#MIN_VALUE}，之后{@link MotionEvent#ACTION_MOVE}的位移都会计算上之前位置，防止完成的时候漂移太远，其他情况不要使用这个值作为返回
         */
        float onMove(float rawDelta);

    }
}
