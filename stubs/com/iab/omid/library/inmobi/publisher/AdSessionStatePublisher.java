// Stand-in for IAB OMID (InMobi build) AdSessionStatePublisher: the session's web view (c()) and its ad and video event objects (b, c).
package com.iab.omid.library.inmobi.publisher;

import android.webkit.WebView;

public class AdSessionStatePublisher {
    public Object b;
    public Object c;
    private final WebView webView;

    public AdSessionStatePublisher(WebView webView) {
        this.webView = webView;
    }

    public WebView c() {
        return webView;
    }
}
