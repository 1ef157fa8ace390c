/*
 * A WebChromeClient that overrides nothing, so every callback keeps the platform default; it only
 * carries the cache reference.
 */
package app.sdk.promote.web;

import android.webkit.WebChromeClient;

/**
 * The promotion WebViews' chrome client (dialogs, titles) with the cache it serves.
 */
public class PromoteChromeClient extends WebChromeClient {
    public final PromoteCache cache;

    public PromoteChromeClient(PromoteCache cache) {
        this.cache = cache;
    }
}
