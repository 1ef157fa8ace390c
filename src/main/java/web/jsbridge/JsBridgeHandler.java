/*
 * Command handler bound to a WindVaneWebView: JsPromptChromeClient passes a prompt's default value
 * to canHandle, then passes the prompt message to handleCommand.
 */
package web.jsbridge;

import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;

public interface JsBridgeHandler {


    // 设置 WebView
    void setWebView(WindVaneWebView webView);

    // 检查命令是否可以处理
    boolean canHandle(String command);

    // 处理命令
    void handleCommand(String command);

}
