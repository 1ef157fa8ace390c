/*
 * Runs MRAID bridge JavaScript in a WebView by loading javascript: URLs, using a single instance
 * created through the holder class. setAudioVolume formats the volume with %s, which uses the
 * double's plain text form: 0.5 becomes audioVolumeChange(0.5). It then passes the script to
 * executeJs. executeJs skips a null WebView and prints any Throwable from loadUrl instead of
 * throwing it.
 */
package web.mraid;

import android.webkit.WebView;

import java.util.Locale;

// mraid是一种用于在移动广告中实现丰富交互的标准接口，允许广告与其容器应用之间进行通信
// javascript:window.mraidbridge.xxx
public final class MraidJsExecutor {

    // 使用懒加载的单例模式
    public static final class InstanceHolder {
        public static final MraidJsExecutor INSTANCE = new MraidJsExecutor();
    }

    // 设置音量的方法
    public final void setAudioVolume(WebView webView, double volume) {
        // 构建JavaScript调用字符串，调用audioVolumeChange方法
        executeJs(webView,
                String.format(
                        Locale.CHINA, "javascript:window.mraidbridge.audioVolumeChange(%s);", volume));
    }

    // 执行JavaScript代码的方法
    public final void executeJs(WebView webView, String js) {
        if (webView != null) { // 检查WebView是否为空
            try {
                webView.loadUrl(js); // 加载JavaScript代码
            } catch (Throwable throwable) {
                throwable.printStackTrace(); // 打印异常信息
            }
        }
    }
}
