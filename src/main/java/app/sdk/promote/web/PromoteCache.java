/*
 * Tracks the promotion WebViews by url. hasUrl checks only loadedUrls, so it is true while a load
 * is still running. PromoteWebViewClient adds to readyUrls when a page finishes and removes a url
 * from all three collections when its load fails. The collections are plain, unsynchronised
 * HashSet and HashMap.
 */
package app.sdk.promote.web;

import android.content.Context;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The promotion pages' WebViews by url: loadedUrls holds the urls whose load was started,
 * readyUrls those whose page has finished loading.
 */
public class PromoteCache {
    /**
     * Held as given, for as long as this cache lives.
     */
    public final Context context;
    public final Set<String> loadedUrls = new HashSet<>();
    public final Set<String> readyUrls = new HashSet<>();
    public final Map<String, WebView> webViews = new HashMap<>();

    public PromoteCache(Context context) {
        this.context = context;
    }

    public boolean hasUrl(String url) {
        return loadedUrls.contains(url);
    }
}
