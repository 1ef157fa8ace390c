/*
 * Keeps the cache's ready state in step with each WebView's loads. Both callbacks find the cache
 * key by the WebView itself rather than by the url passed in. On success the key joins readyUrls;
 * on error it leaves readyUrls, loadedUrls and webViews, so hasUrl and PromoteManager.hasWebView
 * both turn false.
 */
package app.sdk.promote.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

/**
 * Marks a cached promotion page ready when its WebView finishes loading it, and drops it when the
 * load fails so that the next cache call loads it again.
 */
public class PromoteWebViewClient extends WebViewClient {
    public final PromoteCache cache;
    public final WebView webView;

    public PromoteWebViewClient(PromoteCache cache, WebView webView) {
        this.cache = cache;
        this.webView = webView;
    }

    /**
     * A linear scan that matches by identity (==), because the callback's url can differ from the
     * key the WebView was stored under. It returns null once the view is no longer in the cache.
     */
    private String cachedUrl() {
        for (Map.Entry<String, WebView> entry : cache.webViews.entrySet()) {
            if (entry.getValue() == webView) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // This may run more than once for one load. readyUrls is a set, so repeats change nothing,
        // and a view already dropped from the cache is ignored.
        String key = cachedUrl();
        if (key != null) {
            cache.readyUrls.add(key);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Removes the key from all three collections so the next cache call starts a fresh load. A
        // view not found in the cache is left alone.
        String key = cachedUrl();
        if (key != null) {
            cache.readyUrls.remove(key);
            cache.loadedUrls.remove(key);
            cache.webViews.remove(key);
        }
    }
}
