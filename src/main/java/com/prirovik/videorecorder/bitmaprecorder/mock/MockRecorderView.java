package com.prirovik.videorecorder.bitmaprecorder.mock;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.cache.BaseRecorder;

/**
 * Shows a preview recorder's frames as they are drawn; between runs it shows a still image.
 */
public class MockRecorderView extends AppCompatImageView {
    public BaseRecorder recorder;

    public MockRecorderView(Context context) {
        super(context);
    }

    public MockRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecorder(BaseRecorder recorder) {
        if (this.recorder != null) {
            this.recorder.listener = null;
        }
        this.recorder = recorder;
        if (recorder != null) {
            recorder.listener = bitmap -> {
                setImageBitmap(bitmap);
                invalidate();
            };
        }
    }
}
