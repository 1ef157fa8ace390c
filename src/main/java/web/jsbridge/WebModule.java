/*
 * Base for modules bound to a WindVaneWebView; attach stores the context and WebView in public
 * fields that subclasses read or replace by overriding attach.
 */
package web.jsbridge;

import android.content.Context;

import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;

public abstract class WebModule {
    public WindVaneWebView webView;
    public Context context;

    // 当 WebView 与 WebModule 连接时调用
    public void attach(Context context, WindVaneWebView webView) {
        this.context = context;
        this.webView = webView;
    }
}
