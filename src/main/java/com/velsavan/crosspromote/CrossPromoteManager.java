/*
 * A singleton that prepares one cross-promotion page ahead of time and opens it later. init stores
 * the host activity and the promote manager, then cache builds a configured WebView, exposes the
 * CP JavaScript bridge and starts loading adUrl into the shared PromoteCache. isReady asks the
 * promote manager whether a WebView exists for adUrl, and showCrossPromoteAd starts
 * CrossPromoteActivity with that url only when one does. init must run first, because the other
 * methods use promoteManager and activity.
 */
package com.velsavan.crosspromote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Patterns;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.sdk.promote.web.PromoteCache;
import app.sdk.promote.web.PromoteChromeClient;
import app.sdk.promote.web.PromoteManager;
import app.sdk.promote.web.PromoteWebViewClient;
import com.velsavan.crosspromote.js.JsLinkBridge;
import app.util.text.format.LogMessageBuilder;

public class CrossPromoteManager {

    public static final String logTag = LogMessageBuilder.newBuilderWith("ZAD:").append(CrossPromoteManager.class.getSimpleName()).toString();

    public static final CrossPromoteManager instance = new CrossPromoteManager();

    public static CrossPromoteManager getInstance() {
        return instance;
    }

    public Activity activity;
    public PromoteManager promoteManager;
    public String adUrl = "https://promo.example/crosspromote/sample/index.html";

    public boolean init(Activity activity) {
        this.activity = activity;
        promoteManager = PromoteManager.getInstance(activity);
        cache();
        return true;
    }

    public void cache() {
        PromoteManager manager = promoteManager;
        String url = adUrl;
        // Does nothing when the cache already reports this url, so calling init again does not
        // build a second WebView.
        if (!manager.webViewCache.hasUrl(url)) {
            PromoteCache cache = manager.webViewCache;
            Context context = cache.context;
            WebView webView = new WebView(context);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            // A wide viewport with overview mode lays the page out at its declared width and zooms
            // out to fit the screen. Pinch zoom works, but the on-screen zoom buttons stay hidden.
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            settings.setAppCacheEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setSavePassword(true);
            // Removing these three names leaves the CP bridge added next as the only Java object
            // that page script can reach by name.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.addJavascriptInterface(new JsLinkBridge(cache.context), "CP");
            // setWebContentsDebuggingEnabled exists from API 19. Remote debugging is switched on
            // only when the app is built debuggable.
            if (Build.VERSION.SDK_INT >= 19) {
                WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            }
            try {
                webView.setWebViewClient(new PromoteWebViewClient(cache, webView));
                webView.setWebChromeClient(new PromoteChromeClient(cache));
            } catch (Exception e) {
                e.getMessage();
            }
            // The url is checked only after the WebView is built, so an invalid adUrl throws here
            // and the new WebView is never stored.
            if (!Patterns.WEB_URL.matcher(url.toLowerCase()).matches()) {
                throw new IllegalArgumentException("You shouldn't load url with an invalid url");
            }
            // each url is loaded only once
            if (cache.loadedUrls.add(url)) {
                cache.webViews.put(url, webView);
                webView.loadUrl(url);
            }
        }
    }

    public boolean isReady() {
        return promoteManager.hasWebView(adUrl);
    }

    public void showCrossPromoteAd() {
        // Returns without error when nothing is cached yet, so callers need not check isReady
        // first.
        if (!isReady()) {
            return;
        }

        Intent intent = new Intent(activity, CrossPromoteActivity.class);
        // CrossPromoteActivity reads this "url" extra in onCreate to find the cached WebView.
        intent.putExtra("url", adUrl);
        activity.startActivity(intent);
    }
}
