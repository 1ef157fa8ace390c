/*
 * Callback pair that LandingWebViewClient invokes after its own default page-finished and
 * load-error handling.
 */
package web.jsbridge;

import android.webkit.WebView;

public interface WebViewEventListener {
    // 页面加载错误时调用的方法
    void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);
    // 页面加载完成后调用的方法
    void onPageFinished(WebView webView, String url);
}
