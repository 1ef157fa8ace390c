/*
 * Custom View that draws a grey track, a coloured fill up to the thumb, and a round thumb.
 * Progress is a float kept within 0 to 100. Touch down and touch move set progress from the
 * finger's x and report each change with fromUser true. Lifting or cancelling the touch ends
 * dragging and reports both the touch end and the final value. setProgress reports a change and a
 * final value with fromUser false, but never the touch-end callback. The dragging flag links touch
 * and drawing: while it is set, the thumb grows and shows the rounded value.
 */
package com.brilano.storymaker.widgets.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar from 0 to 100 whose thumb shows the value in a bubble while it is dragged.
 */
public class BubbleSeekBar extends View {

    /** Told of every change, of the touch's end, and of the final value. */
    public interface SeekBarListener {
        void onProgressChanged(BubbleSeekBar bar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bar, int progress, float progressFloat, boolean fromUser);
    }

    private static final float MAX = 100f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * Stored as a float. getProgress rounds half up, so 49.5 reads as 50.
     */
    private float progress;
    private boolean dragging;
    private SeekBarListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(2 * density);
        secondTrackPaint.setColor(0xFF3D7BFF);
        secondTrackPaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(0xFF3D7BFF);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnProgressChangedListener(SeekBarListener listener) {
        this.listener = listener;
    }

    public void setSecondTrackColor(int color) {
        secondTrackPaint.setColor(color);
        invalidate();
    }

    public void setThumbColor(int color) {
        thumbPaint.setColor(color);
        invalidate();
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return progress;
    }

    public void setProgress(float value) {
        // The value is clamped: setProgress(150) stores 100 and setProgress(-5) stores 0. Both
        // callbacks fire even when the value has not changed.
        progress = Math.max(0f, Math.min(MAX, value));
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, getProgress(), progress, false);
            listener.getProgressOnFinally(this, getProgress(), progress, false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is 40 dp unless the parent's spec limits or fixes it. Width takes the size the
        // parent offers.
        int height = (int) (40 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float thumbRadius() {
        // The thumb radius is 8 dp at rest and 12 dp while dragged.
        return (dragging ? 12 : 8) * density;
    }

    private float left() {
        // Each track end is inset 12 dp inside the padding, the same as the largest thumb radius,
        // so the thumb stays within the padded area even at 0 or 100.
        return getPaddingLeft() + 12 * density;
    }

    private float right() {
        return getWidth() - getPaddingRight() - 12 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        // Maps progress to x linearly. With left at 12 px and right at 312 px, progress 25 puts
        // the thumb at 12 + 300 * 25 / 100 = 87.
        float x = left() + (right() - left()) * progress / MAX;
        canvas.drawLine(left(), y, right(), y, trackPaint);
        canvas.drawLine(left(), y, x, y, secondTrackPaint);
        canvas.drawCircle(x, y, thumbRadius(), thumbPaint);
        if (dragging) {
            // ascent is negative, so subtracting half of ascent plus descent centres the digits
            // vertically on the thumb's centre line.
            canvas.drawText(String.valueOf(getProgress()), x, y - textPaint.ascent() / 2 - textPaint.descent() / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                // Keeps parents such as scrolling containers from taking over the gesture once the
                // bar has it.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The width is floored at 1 so that a view narrower than its insets neither
                // divides by zero nor flips the direction.
                float width = Math.max(1f, right() - left());
                // A finger left of the track gives 0, and one right of it gives 100.
                progress = Math.max(0f, Math.min(MAX, (event.getX() - left()) * MAX / width));
                invalidate();
                if (listener != null) {
                    listener.onProgressChanged(this, getProgress(), progress, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                invalidate();
                if (listener != null) {
                    listener.getProgressOnActionUp(this, getProgress(), progress);
                    listener.getProgressOnFinally(this, getProgress(), progress, true);
                }
                return true;
            default:
                // Other actions, such as a second pointer going down, get the default View
                // handling.
                return super.onTouchEvent(event);
        }
    }
}
