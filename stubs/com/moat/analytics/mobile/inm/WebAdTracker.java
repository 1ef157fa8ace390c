// Stand-in for Moat analytics (InMobi build) WebAdTracker: whether the web ad is being tracked.
package com.moat.analytics.mobile.inm;

import android.webkit.WebView;

public class WebAdTracker {
    public final WebView webView;
    public boolean tracking;

    WebAdTracker(WebView webView) {
        this.webView = webView;
    }

    public void startTracking() {
        tracking = true;
    }

    public void stopTracking() {
        tracking = false;
    }
}
