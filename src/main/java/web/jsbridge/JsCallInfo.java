package web.jsbridge;

import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;

import web.reflect.ReflectMethod;

/**
 * Plain holder; MraidUrlParser fills only command, host and params.
 */
public final class JsCallInfo {

    public String command; // 命令字符串
    public String host; // 主机字符串
    public String params; // 参数字符串
    public WindVaneWebView webView; // 操作的 WebView
    public Object target; // 目标对象的引用
    public ReflectMethod method; // 反射方法的引用

    // 公共构造函数
    public JsCallInfo() {
    }
}
