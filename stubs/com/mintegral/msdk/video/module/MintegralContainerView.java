// Stand-in for the Mintegral SDK's template container (com.mintegral.msdk.video.module.MintegralContainerView).
package com.mintegral.msdk.video.module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Holds the end card over the video. */
public class MintegralContainerView extends MintegralBaseView {
    public int state;
    public int borderWidth;
    public int borderHeight;
    public int borderRadius;

    public MintegralContainerView(Context context) {
        super(context);
    }

    public MintegralContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether an end card is showing. */
    public boolean d() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MintegralBaseView && child.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /** Sets the container's state; -1 hides the end cards. */
    public void c(int state) {
        this.state = state;
        if (state == -1) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    /** The border of the video shown in the end card. */
    public void a(int width, int height, int radius) {
        borderWidth = width;
        borderHeight = height;
        borderRadius = radius;
    }
}
