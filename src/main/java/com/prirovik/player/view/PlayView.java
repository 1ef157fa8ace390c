/*
 * Sizes the texture view to the video's aspect ratio, shrinking one side so the picture fits the
 * space offered; until both video dimensions are positive it keeps the default size.
 */
package com.prirovik.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The video's surface: once the video's size is known it measures itself to that aspect ratio,
 * fitted inside the space it is given.
 */
public class PlayView extends TextureView {

    public int videoWidth;

    public int videoHeight;

    public PlayView(Context context) {
        super(context);
    }

    public PlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // Cross-multiplied ratio test: a 1920x1080 video in 1000x1000 gives 1920*1000 >
            // 1000*1080, so height becomes 1000*1080/1920 = 562.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
}
