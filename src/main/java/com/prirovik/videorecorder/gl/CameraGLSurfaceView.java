/*
 * GLSurfaceView that requests an OpenGL ES 2.0 context and can derive its height from its measured
 * width and a fixed aspect. It also forwards surface creation and destruction to an optional
 * listener before its own handling.
 */
package com.prirovik.videorecorder.gl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.View;

public class CameraGLSurfaceView extends GLSurfaceView {
    public SurfaceCallback callback;
    public int aspectWidth = -1;
    public int aspectHeight = -1;

    public CameraGLSurfaceView(Context context) {
        super(context);
        setEGLContextClientVersion(2);
    }

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectWidth <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // 按宽度和比例计算高度
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Multiplies before dividing to keep integer precision: width 1080 with aspect 4 by 3
            // gives 1440. Only the width spec is used, and aspectHeight must not be 0 once
            // aspectWidth is positive.
            int height = width * aspectWidth / aspectHeight;
            setMeasuredDimension(width, height);
        }
    }

    public void setCallback(SurfaceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (callback != null) {
            callback.surfaceCreated(holder);
        }
        super.surfaceCreated(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (callback != null) {
            callback.surfaceDestroyed(holder);
        }
        super.surfaceDestroyed(holder);
    }

    public interface SurfaceCallback {
        void surfaceCreated(SurfaceHolder holder);
        void surfaceDestroyed(SurfaceHolder holder);
    }
}
