/*
 * Creates the single PromoteCache on first use and answers whether a url's page is ready to show.
 */
package app.sdk.promote.web;

import android.content.Context;

/**
 * Process-wide holder of the promotion WebView cache.
 */
public class PromoteManager {
    private static PromoteManager instance;

    public final PromoteCache webViewCache;

    private PromoteManager(Context context) {
        webViewCache = new PromoteCache(context);
    }

    /**
     * Synchronised, so two first calls racing still make one instance. Only the first call's
     * context is kept; later contexts are ignored.
     */
    public static synchronized PromoteManager getInstance(Context context) {
        if (instance == null) {
            instance = new PromoteManager(context);
        }
        return instance;
    }

    /**
     * True once the page for url has finished loading in its cached WebView.
     */
    public boolean hasWebView(String url) {
        // Needs both a cached WebView and a finished load. A failed load clears both, so this
        // turns false and the page can be loaded again.
        return webViewCache.webViews.containsKey(url) && webViewCache.readyUrls.contains(url);
    }
}
