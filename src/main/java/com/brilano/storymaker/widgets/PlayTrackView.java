/*
 * Draws the playback thumb over the trim strip and lets the user drag it to seek. progress is held
 * within trimStart..trimEnd out of maxProgress and mapped to the thumb's pixel x by
 * computeProgressX; a drag maps x back to progress and seeks the trim activity's player. Touch
 * down on the thumb pauses playback and touch up resumes it, both through TrimActivity and only
 * while a listener is set, which must be a TrimPlayTrackListener.
 */
package com.brilano.storymaker.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brilano.storymaker.R;
import com.brilano.storymaker.views.story.trim.TrimActivity;

import app.trim.listener.TrimPlayTrackListener;

import app.storage2.AppUtils.ScreenUtils;

public class PlayTrackView extends View {

    public interface OnPlayTrackListener {
    }

    public final Paint trackPaint = new Paint();

    public boolean dragging;
    public int thumbPosition;
    public float dragStartX;
    public int progress;

    public int maxProgress;
    public int trimStart;
    public int trimEnd;

    public final int trackWidth;
    public final int edgeWidth;
    public boolean edgeEnable;
    public OnPlayTrackListener listener;

    public PlayTrackView(Context context) {
        this(context, null);
    }

    public PlayTrackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayTrackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setColor(Color.BLACK);
        trackWidth = getResources().getDimensionPixelSize(R.dimen.track_width);
        edgeWidth = getResources().getDimensionPixelOffset(R.dimen.edge_width);
    }

    public void setEdgeEnable(boolean edgeEnable) {
        this.edgeEnable = edgeEnable;
    }

    /**
     * Pixel x of the trim start. For example, width 1000, trackWidth 8, edgeWidth 20 and edges
     * disabled give a 952 strip, so trimStart 15000 of 60000 lands at 20 + 238 = 258.
     */
    private int getStartEdge() {
        int duration = getDurationWidth();
        return edgeWidth + ((int)((float) (duration * trimStart) / (float)maxProgress));
    }

    /**
     * With edges enabled the end is pulled in by edgeWidth; otherwise it is pushed out by it.
     */
    private int getEndEdge() {
        int duration = getDurationWidth();
        if (edgeEnable) {
            return ((int) ((float) (duration * trimEnd) / (float)maxProgress)) - edgeWidth;
        } else {
            return (int) ((float) (duration * trimEnd) / (float)maxProgress + edgeWidth);
        }
    }

    /**
     * Usable strip width: the view minus the thumb's own width, and minus an edge on both sides
     * when edges are disabled.
     */
    private int getDurationWidth() {
        int duration = getWidth() - trackWidth;
        return edgeEnable ? duration : duration - edgeWidth * 2;
    }

    /**
     * Also writes the clamped value back into progress, so a progress outside the trim range is
     * moved to its nearer end. The ratio is then scaled over the strip, shifted by edgeWidth when
     * edges are disabled, and clamped between the start and end edges.
     */
    public final int computeProgressX() {
        progress = Math.max(trimStart, Math.min(progress, trimEnd));
        float ratio = ((float)progress) / maxProgress;
        int position = (int)(getDurationWidth() * ratio);
        if (!edgeEnable) {
            position += edgeWidth;
        }
        position = Math.max(getStartEdge(), Math.min(position, getEndEdge()));
        return position;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        int position = computeProgressX();
        // The redraw is skipped when the thumb lands on the same pixel.
        if (thumbPosition != position) {
            thumbPosition = position;
            postInvalidate();
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        // The thumb is a full-height bar trackWidth wide with corners of half that width, so it
        // reads as a pill.
        RectF track = new RectF(thumbPosition, 0, thumbPosition + trackWidth, height);
        canvas.drawRoundRect(track, trackWidth / 2, trackWidth / 2, trackPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            float x = e.getX();
            // The hit area extends 4 dp on each side of the thumb, so a slightly missed touch
            // still grabs it.
            float slop = ScreenUtils.dpToPx(4.0F);
            dragging = (x >= thumbPosition - slop) && (x < thumbPosition + trackWidth + slop);
            if (dragging) {
                dragStartX = x;
                if (listener != null) {
                    TrimActivity.requestPause(((TrimPlayTrackListener)listener).activity);
                }
                return true;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (dragging) {
                x = e.getX();
                // The delta since the last event is added, and dragStartX is reset after every
                // move so deltas do not accumulate.
                int newPosition = (int) (thumbPosition + (x - dragStartX));
                int clampedX = Math.max(getStartEdge(), Math.min(getEndEdge(), newPosition));
                if (clampedX != thumbPosition) {
                    thumbPosition = clampedX;
                    invalidate();
                }
                float durationWidth = getDurationWidth();
                int newProgress;
                if (edgeEnable) {
                    // This is the inverse of computeProgressX. For example, with edges disabled, x
                    // 496 on a 952 strip with edgeWidth 20 and maxProgress 60000 gives 476 * 60000
                    // / 952 = 30000.
                    newProgress = (int) (clampedX * maxProgress / durationWidth);
                } else {
                    newProgress = (int) ((clampedX - edgeWidth) * maxProgress / durationWidth);
                }
                if (progress != newProgress) {
                    // Progress and the seek change only while a listener is set; the player
                    // position adds the activity's offsetTime to the progress.
                    if (listener != null) {
                        progress = newProgress;
                        TrimActivity activity = ((TrimPlayTrackListener)listener).activity;
                        activity.player.seekTo(newProgress + activity.offsetTime);
                    }
                }
                dragStartX = x;
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
            if (dragging) {
                dragStartX = 0;
                dragging = false;
                if (listener != null) {
                    TrimActivity.requestPlay(((TrimPlayTrackListener)listener).activity);
                }
                return true;
            }
        }
        return super.onTouchEvent(e);
    }

    public void setOnPlayTrackListener(OnPlayTrackListener listener) {
        this.listener = listener;
    }
}
