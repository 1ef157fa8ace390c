/*
 * Shows one web page in a WebView, with the title and address read from the "title" and "url"
 * intent extras that launch puts there. A WebViewClient and a WebChromeClient drive the progress
 * indicator and switch between the page and an error panel. They share the errorShown flag:
 * onReceivedError raises it, and onPageFinished reads it and clears it. The refresh and reload
 * buttons both load the same address again and spin refreshView through the animator that
 * startLoading builds. Page-finish and URL-override callbacks end that animator. openPrivacy and
 * openTerms reuse launch with string resources.
 */
package com.brilano.storymaker.views.web;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.BaseActivity;

import com.brilano.storymaker.R;
import com.brilano.storymaker.widgets.WebViewIndicator;

public class WebActivity extends BaseActivity {
    /**
     * Spins refreshView while a reload runs. It stays null until startLoading first runs, so the
     * callbacks check it before ending it.
     */
    public ObjectAnimator loadingAnimator;
    /**
     * Set by onReceivedError during a load and consumed by onPageFinished, which shows the error
     * panel instead of the page when it is true and then resets it for the next load.
     */
    public boolean errorShown = false;
    public View refreshView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        findViewById(R.id.web_back).setOnClickListener(v -> { finish(); });
        final TextView titleView = findViewById(R.id.web_title);
        final LinearLayout errorView = findViewById(R.id.web_error);
        errorView.setVisibility(View.GONE);
        refreshView = findViewById(R.id.web_refresh);
        final WebView webView = findViewById(R.id.web_container);
        webView.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        final WebViewIndicator indicator = findViewById(R.id.web_indicator);
        indicator.setVisibility(View.VISIBLE);
        final String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        final String url = getIntent().getStringExtra("url");
        // An empty or missing url leaves the WebView blank, just as an empty title leaves the
        // title view with its layout text.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new load starts with the page visible and the error panel hidden, undoing
                // what an earlier failed load showed.
                errorView.setVisibility(View.GONE);
                indicator.setVisibility(View.VISIBLE);
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadingAnimator != null) loadingAnimator.end();
                indicator.setVisibility(View.GONE);
                // A load that reported an error swaps the page for the error panel. Clearing
                // errorShown afterwards means the next load is judged only by its own errors.
                errorView.setVisibility(errorShown ? View.VISIBLE : View.GONE);
                webView.setVisibility(errorShown ? View.GONE : View.VISIBLE);
                errorShown = false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (loadingAnimator != null) loadingAnimator.end();
                // The default returns false, so the WebView follows the link itself; only the
                // spinner is stopped here.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                errorShown = true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);

                // At 100 the indicator is hidden rather than drawn full; any lower value shows it
                // and updates its progress.
                if (progress == 100) {
                    indicator.setVisibility(View.GONE);
                } else {
                    indicator.setVisibility(View.VISIBLE);
                    indicator.setProgress(progress);
                }
            }
        });
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loads the url from the launching intent, not the page the user has moved to; the
                // web_reload button below does the same.
                startLoading(WebActivity.this);
                webView.loadUrl(url);
            }
        });
        findViewById(R.id.web_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoading(WebActivity.this);
                webView.loadUrl(url);
            }
        });
    }

    /**
     * Builds the animator once, as an endless full turn of refreshView every 1000 ms, and starts
     * it on each call. It keeps running until a page finishes or a link is overridden.
     */
    public static void startLoading(WebActivity activity) {
        if (activity.loadingAnimator == null) {
            activity.loadingAnimator = ObjectAnimator.ofFloat(activity.refreshView, "rotation", 0f, 360f);
            activity.loadingAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            activity.loadingAnimator.setDuration(1000);
        }
        activity.loadingAnimator.start();
    }

    public static void launch(Context context, String title, String url) {
        // A null context is ignored, so callers need not check it; the extras set here are the
        // ones onCreate reads back.
        if (context == null) return;
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Opens the privacy page with its title and address taken from string resources; openTerms
     * below does the same for the terms page.
     */
    public static void openPrivacy(Activity activity) {
        launch(activity,
            activity.getString(R.string.premium_policy),
            activity.getString(R.string.url_policy)
        );
    }

    public static void openTerms(Activity activity) {
        launch(activity,
            activity.getString(R.string.premium_terms),
            activity.getString(R.string.url_terms)
        );
    }
}
