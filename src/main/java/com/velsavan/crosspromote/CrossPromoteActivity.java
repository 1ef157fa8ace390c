/*
 * A screen that shows a cross-promotion page by moving a WebView, already created and loading in
 * the shared promote cache, into its own container. onCreate reads the "url" extra, finds the
 * cached WebView for that url and attaches it. onDestroy empties the container so the WebView is
 * detached when the screen closes. onClose takes a View so it can serve as a click handler, and it
 * only finishes the activity.
 */
package com.velsavan.crosspromote;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ad.init.IdResources;
import app.consent.ui.LayoutIds;
import app.sdk.promote.web.PromoteCache;
import app.sdk.promote.web.PromoteManager;
import app.util.text.format.LogMessageBuilder;

public class CrossPromoteActivity extends AppCompatActivity {

    public static final String logTag = LogMessageBuilder.newBuilderWith("ZAD:").append(CrossPromoteActivity.class.getSimpleName()).toString();

    public String url;

    public PromoteManager promoteManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_cross_promote);
        Bundle b = getIntent().getExtras();
        // The launching intent must carry extras with a "url" string, which
        // CrossPromoteManager.showCrossPromoteAd adds; without extras this line throws a
        // NullPointerException.
        url = b.getString("url");

        promoteManager = PromoteManager.getInstance(getApplicationContext());
        ViewGroup container = (ViewGroup) findViewById(IdResources.cp_container);
        if (promoteManager.hasWebView(url)) {
            PromoteCache cache = promoteManager.webViewCache;
            if (container == null) {
                throw new IllegalArgumentException("WebView container must not be null!");
            }
            if (!cache.webViews.containsKey(url)) {
                throw new IllegalStateException("You should call loadUrl() before get WebView");
            }
            WebView webView = cache.webViews.get(url);
            // attach the cached WebView only if it is not already in this container
            if (webView.getParent() != container) {
                // -1 is MATCH_PARENT, so the WebView fills the container. The params subclass is
                // matched to the container type, and a plain ViewGroup.LayoutParams is used for
                // any other container.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
                if (container instanceof FrameLayout) {
                    params = new FrameLayout.LayoutParams(-1, -1);
                } else if (container instanceof RelativeLayout) {
                    params = new RelativeLayout.LayoutParams(-1, -1);
                } else if (container instanceof LinearLayout) {
                    params = new LinearLayout.LayoutParams(-1, -1);
                }
                webView.setLayoutParams(params);
                // A View can have only one parent, so addView would throw IllegalStateException if
                // the cached WebView were still attached somewhere else.
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                container.addView(webView);
            }
        }
    }

    public void onClose(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ViewGroup container = (ViewGroup) findViewById(IdResources.cp_container);
        if (container == null) {
            throw new IllegalArgumentException("WebView container must not be null!");
        }
        // Only detaches the WebView and does not destroy it, so a later onCreate for the same url
        // can attach it again.
        container.removeAllViews();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
