// Stand-in for Vungle SDK 6.x ui.view.FullAdWidget: video, web view, progress bar, close button and CTA in one layout.
package com.vungle.warren.ui.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import app.ui.fullad.MediaCompletionListener;
import app.ui.fullad.MediaErrorListener;
import app.ui.fullad.MediaPreparedListener;
import app.ui.fullad.WidgetTouchListener;

public class FullAdWidget extends RelativeLayout {
    public final Window d;
    public final VideoView e_4;
    public final WebView g;
    public final ProgressBar h;
    /** The close button. */
    public final ImageView i;
    /** The call-to-action button. */
    public final ImageView j;
    public MediaPlayer.OnPreparedListener n;
    public MediaPlayer.OnErrorListener o;
    public MediaPlayer.OnCompletionListener p;
    /** Where playback starts, in ms. */
    public int q_2;
    public final GestureDetector r;
    public final ViewTreeObserver.OnGlobalLayoutListener t = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
        }
    };
    /** The touches the gesture detector took as clicks. */
    public int clicks;

    public FullAdWidget(Context context, Window window) {
        super(context);
        d = window;
        e_4 = new VideoView(context);
        g = new WebView(context);
        h = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        i = new ImageView(context);
        j = new ImageView(context);
        r = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                clicks++;
                return true;
            }
        });
        addView(e_4, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(g, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(h, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(i, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(j, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        i.setVisibility(View.GONE);
        j.setVisibility(View.GONE);
        e_4.setOnPreparedListener(new MediaPreparedListener(this));
        e_4.setOnErrorListener(new MediaErrorListener(this));
        e_4.setOnCompletionListener(new MediaCompletionListener(this));
        e_4.setOnTouchListener(new WidgetTouchListener(this));
    }

    public void playVideo(Uri uri, int startPosition) {
        q_2 = startPosition;
        e_4.setVideoURI(uri);
        e_4.start();
    }

    /** Shows a page in the web view. */
    public void a(String url) {
        g.loadUrl(url);
    }

    public String getUrl() {
        return g.getUrl();
    }

    public int getCurrentVideoPosition() {
        return e_4.getCurrentPosition();
    }

    public int getVideoDuration() {
        return e_4.getDuration();
    }
}
