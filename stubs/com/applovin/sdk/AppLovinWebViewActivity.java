// Stand-in for AppLovin SDK 9.x AppLovinWebViewActivity: a full-screen web view that loads the url it is given.
package com.applovin.sdk;

import android.app.Activity;
import android.os.Bundle;

import ad.ui.close.AdWebView;

public class AppLovinWebViewActivity extends Activity {
    public AdWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Made before super.onCreate, which tells the lifecycle callbacks (they load the url).
        webView = new AdWebView(this);
        super.onCreate(savedInstanceState);
        setContentView(webView);
    }

    public void loadUrl(String url, Runnable then) {
        webView.loadUrl(url, then);
    }
}
