/*
 * Routes JavaScript prompt() calls into the JsBridgeHandler of the WindVaneWebView given at
 * construction, not the WebView passed to the callback. A prompt is claimed only when that bridge
 * exists and canHandle accepts the prompt's default value. The message is then handled once as it
 * is, and once more with VideoBridge or RewardJs renamed to Interactive. Unclaimed prompts return
 * false, so the WebView shows its normal prompt dialog.
 */
package web.jsbridge;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;

public final class JsPromptChromeClient extends WebChromeClient {
    // 持有对 WindVaneWebView 的引用，用于与 WebView 交互
    public WindVaneWebView webView;
    // 事件监听器，用于处理 WebView 的页面事件
    public WebViewEventListener webViewListener;

    // 构造函数，初始化 webView
    public JsPromptChromeClient(WindVaneWebView webView) {
        this.webView = webView;
    }

    // 处理 JavaScript 输入框的回调
    @Override
    public final boolean onJsPrompt(WebView webView, String url, String message, String defaultValue,
                                    JsPromptResult result) {
        // 获取与 WebView 关联的 JavaScript 桥接处理器
        JsBridgeHandler jsBridge = this.webView.getJsBridge();
        // 检查是否可以处理命令
        if (jsBridge == null || defaultValue == null || !jsBridge.canHandle(defaultValue)) {
            return false; // 如果无法处理，返回 false
        } else {
            // 处理命令
            jsBridge.handleCommand(message);
            // 如果消息中包含特定关键字，转换为另一个命令
            if (message.contains("VideoBridge") || message.contains("RewardJs")) {
                // Example: a message naming RewardJs is dispatched first unchanged, then again
                // with Interactive in its place, because both names are replaced before the second
                // call.
                message = message.replace("VideoBridge", "Interactive");
                message = message.replace("RewardJs", "Interactive");
                jsBridge.handleCommand(message);
            }
            // 确认结果
            result.confirm("");
            // Confirming with an empty string ends the prompt, so the page's prompt() call returns
            // an empty string.
            return true; // 返回 true
        }
    }

    // 处理页面加载进度变化的回调
    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress); // 调用父类的方法
    }
}
