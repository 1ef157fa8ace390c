// Stand-in for the Mintegral SDK's mini card (com.mintegral.msdk.video.module.MintegralClickMiniCardView).
package com.mintegral.msdk.video.module;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/** A small card page shown over the video. */
public class MintegralClickMiniCardView extends MintegralBaseView {
    public final WebView m;
    public int orientation;

    public MintegralClickMiniCardView(Context context) {
        this(context, null);
    }

    public MintegralClickMiniCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        m = new WebView(context);
        addView(m);
    }

    /** Lays the card out for the orientation. */
    public void a(Configuration configuration) {
        orientation = configuration.orientation;
        requestLayout();
    }

    /** Shows the card. */
    public static class a implements Runnable {
        public final MintegralClickMiniCardView view;

        public a(MintegralClickMiniCardView view) {
            this.view = view;
        }

        @Override
        public void run() {
            view.setVisibility(View.VISIBLE);
        }
    }
}
