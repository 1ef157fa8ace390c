package web.empty;

import android.webkit.WebView;

import web.jsbridge.WebViewEventListener;

// 空实现的 WebView 事件监听器
public class NoopWebViewCallback implements WebViewEventListener {

    // 页面加载错误时调用的方法
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String url) {
    }

    // 页面加载完成时调用的方法
    @Override
    public void onPageFinished(WebView webView, String url) {
    }
}
