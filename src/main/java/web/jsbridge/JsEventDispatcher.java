package web.jsbridge;

import android.text.TextUtils;
import android.webkit.WebView;

public final class JsEventDispatcher {
    /**
     * Shared instance; the class holds no state.
     */
    public static JsEventDispatcher INSTANCE = new JsEventDispatcher();

    /**
     * 触发事件到 WebView
     *
     * @param webView    WebView 实例
     * @param eventName  事件名称
     * @param paramsJson 事件参数（JSON 字符串）
     */
    public final void fireEvent(WebView webView, String eventName, String paramsJson) {
        String url;
        // Null or empty params send '' as the second argument; only non-empty params go through
        // WebUtils.encode.
        if (TextUtils.isEmpty(paramsJson)) {
            // 如果参数为空，则只传递事件名称
            url = String.format("javascript:window.WindVane.fireEvent('%s', '');", eventName);
        } else {
            // 对参数进行编码并构造 JavaScript 调用
            paramsJson = WebUtils.encode(paramsJson);
            url = String.format("javascript:window.WindVane.fireEvent('%s','%s');", eventName, paramsJson);
        }

        // 如果 WebView 不为空，则尝试加载事件
        if (webView != null) {
            // The URL is built even for a null view; only loading is skipped.
            try {
                webView.loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace(); // 捕获特定异常并打印堆栈跟踪
            } catch (Throwable throwable) {
                throwable.printStackTrace(); // 捕获所有异常并打印堆栈跟踪
            }
        }
    }
}
