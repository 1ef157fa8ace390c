// Stand-in for the Mintegral SDK's HTML end card (com.mintegral.msdk.video.module.MintegralH5EndCardView).
package com.mintegral.msdk.video.module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;

import endcard.listeners.EndCardCloseClickListener;
import endcard.listeners.EndCardDelayRunnable;
import endcard.listeners.EndCardShowRunnable;

/**
 * The end card page with a close button that shows after a delay; closing is event 104.
 */
public class MintegralH5EndCardView extends MintegralBaseView {
    public final WindVaneWebView webView;
    public final Button closeButton;
    /** Set when the close button must stay hidden. */
    public boolean D;
    /** Set once the close button may be shown. */
    public boolean y;

    public MintegralH5EndCardView(Context context) {
        this(context, null);
    }

    public MintegralH5EndCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WindVaneWebView(context);
        closeButton = new Button(context);
        closeButton.setText("Close");
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(new EndCardCloseClickListener(this));
        addView(webView);
        addView(closeButton);
    }

    /** Loads the end card page (its stored copy when given, else its url) and shows the close button after the given seconds. */
    public void show(String url, String storedPage, int closeDelaySeconds) {
        if (storedPage != null) {
            webView.loadDataWithBaseURL(url, storedPage, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(url);
        }
        setVisibility(View.VISIBLE);
        post(new EndCardDelayRunnable(this, closeDelaySeconds));
    }

    public void setCloseVisible(int visibility) {
        closeButton.setVisibility(visibility);
    }

    /** Schedules the close button to show after delayMs. */
    public static void a(MintegralH5EndCardView view, long delayMs, boolean show) {
        if (show) {
            view.postDelayed(new EndCardShowRunnable(view), delayMs);
        }
    }

    /** Close. */
    public void m() {
        f.onNotify(104, "");
    }
}
