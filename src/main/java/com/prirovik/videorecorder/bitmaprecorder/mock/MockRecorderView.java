/*
 * Previews a recorder by hooking its frame listener: setRecorder moves the hook from the old
 * recorder to the new one, and each delivered frame is posted to the view's thread and shown.
 */
package com.prirovik.videorecorder.bitmaprecorder.mock;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.cache.BaseRecorder;
import recording.bitmap.FrameRecorder;

/**
 * An image view that shows the frames of the recorder set on it as they are drawn (a preview of
 * a recording that writes no file).
 */
public class MockRecorderView extends AppCompatImageView {

    public FrameRecorder activeRecorder;

    public MockRecorderView(Context context) {
        super(context);
    }

    public MockRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MockRecorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows recorder's frames from now on; null detaches the one shown so far. */
    public void setRecorder(FrameRecorder recorder) {
        // Only a BaseRecorder has a listener to hook; other FrameRecorder types are kept but show
        // nothing.
        if (activeRecorder instanceof BaseRecorder) {
            ((BaseRecorder) activeRecorder).listener = null;
        }
        activeRecorder = recorder;
        if (recorder instanceof BaseRecorder) {
            ((BaseRecorder) recorder).listener = this::showFrame;
        }
    }

    /**
     * Posting lets frames arrive from any thread while only the view's own thread touches the
     * image.
     */
    public void showFrame(final Bitmap frame) {
        post(() -> {
            setImageBitmap(frame);
            invalidate();
        });
    }
}
