// Stand-in for Moat analytics (InMobi build) MoatFactory: builds a tracker for a web ad.
package com.moat.analytics.mobile.inm;

import android.webkit.WebView;

public class MoatFactory {
    public static MoatFactory create() {
        return new MoatFactory();
    }

    public WebAdTracker createWebAdTracker(WebView webView) {
        return new WebAdTracker(webView);
    }
}
