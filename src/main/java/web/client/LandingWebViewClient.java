/*
 * WebView client for landing pages that forwards page-finished and load-error events to an
 * optional WebViewEventListener after the default handling has run. When a LandingPageListener is
 * set, any non-empty URL that is not a network URL is opened through AppUtils.openDeepLink with
 * the shared SDK app context and is not loaded in the WebView. All other URL loading follows the
 * default WebViewClient behaviour.
 */
package web.client;

import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.core.SdkContext;
import app.storage2.AppUtils;
import web.jsbridge.WebViewEventListener;

public class LandingWebViewClient extends WebViewClient {
    public WebViewEventListener callback;
    public LandingPageListener listener;
    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (this.callback != null) {
            this.callback.onPageFinished(webView, url);
        }

    }
    // 页面加载错误时调用的方法
    @Override
    public void onReceivedError(WebView webView, int i, String s, String s1) {
        super.onReceivedError(webView, i, s, s1);
        if (this.callback != null) {
            this.callback.onReceivedError(webView, i, s, s1);
        }

    }
    // SSL错误处理
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Only the default handling runs, and on Android that cancels the load when an SSL error
        // occurs.
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }
    // URL加载覆盖处理
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (this.listener != null) {
            // 非网络链接交给外部打开，不在WebView中加载
            if (!TextUtils.isEmpty(url) && !URLUtil.isNetworkUrl(url)) {
                AppUtils.openDeepLink(SdkContext.getInstance().appContext, url, null);
                return true; // 已处理，返回true
            }
        }
        // Network URLs, empty URLs, and every URL when no listener is set all fall through to the
        // default handling.
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
