/*
 * WebModule whose attach stores the context and WebView the same way the base class does. It then
 * checks whether the context implements MraidJsApi, and otherwise whether the WebView's held
 * object implements it. Any exception raised during those checks is swallowed.
 */
package web.mraid;

import android.content.Context;

import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;

import web.jsbridge.WebModule;

public class MraidContextBridge  extends WebModule {

    public MraidContextBridge() {
    }

    // 在WebView连接到MraidContextBridge后调用的方法
    @Override
    public void attach(Context context, WindVaneWebView webView) {
        this.context = context;
        this.webView = webView;
        try {
            // 检查上下文是否实现了mraid客户端接口
            if (context instanceof MraidJsApi) {
                // 处理作为mraid客户端的情况
                MraidJsApi mraidClient = (MraidJsApi) context;
            } else if (webView.getObject() != null) {
                // 检查WebView的对象是否实现了mraid客户端接口
                if (webView.getObject() instanceof MraidJsApi) {
                    MraidJsApi mraidClient = (MraidJsApi) webView.getObject();
                }
            }

        } catch (Exception e) {
        }
    }

}
