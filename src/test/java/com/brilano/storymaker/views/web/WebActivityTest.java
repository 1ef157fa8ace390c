/*
 * Drives the web screen through a failed load and a retry under Robolectric. It opens the terms
 * page the way a caller would, by capturing the intent WebActivity.openTerms starts and building
 * the screen from it. The shadow WebView loads nothing, so the WebViewClient callbacks are fired
 * by hand. After a page that reported an error finishes, the error view must replace the web view.
 * The reload button must load the same URL again, and a clean finish must bring the web view back.
 */
package com.brilano.storymaker.views.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brilano.storymaker.R;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebActivityTest {

    @Test
    public void termsPageThatFailsShowsTheErrorViewAndRetryLoadsItAgain() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.openTerms(caller);
        // openTerms only starts an activity from the caller, and the shadow records that intent
        // instead of launching it, so WebActivity is built from the captured intent with its
        // extras.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        String url = caller.getString(R.string.url_terms);
        assertEquals(caller.getString(R.string.premium_terms),
                ((TextView) activity.findViewById(R.id.web_title)).getText().toString());
        WebView webView = activity.findViewById(R.id.web_container);
        ShadowWebView shadowWebView = shadowOf(webView);
        assertEquals(url, shadowWebView.getLastLoadedUrl());

        WebViewClient client = shadowWebView.getWebViewClient();
        // Callbacks are fired in the order a WebView reports a failing load, start then error then
        // finish, and the visibility checks follow only after the finish.
        client.onPageStarted(webView, url, null);
        client.onReceivedError(webView, request(url), error());
        client.onPageFinished(webView, url);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.web_error).getVisibility());
        assertEquals(View.GONE, webView.getVisibility());

        // Loading another URL first means getLastLoadedUrl can return the terms URL below only if
        // the reload button really loads it again.
        webView.loadUrl("about:blank");
        activity.findViewById(R.id.web_reload).performClick();
        assertEquals(url, shadowWebView.getLastLoadedUrl());
        client.onPageStarted(webView, url, null);
        client.onPageFinished(webView, url);
        assertEquals(View.GONE, activity.findViewById(R.id.web_error).getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    /**
     * Builds the request the error callback receives: a main-frame GET of url with no headers,
     * gesture or redirect.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /**
     * A host-lookup failure, the error a WebView reports when the page's host name can't be
     * resolved.
     */
    private static WebResourceError error() {
        return new WebResourceError() {
            @Override public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
    }
}
