/*
 * Turns mraid-scheme URLs from a WindVaneWebView into JsCallInfo records for the MraidJSBridge
 * command, with the URL host as the method name and the query parameters as a JSON string. The
 * allowed method names are read by reflection from MraidJsApi into a static list. When the WebView
 * is non-null and the host is not in that list, the host is recorded per campaign id in a shared
 * comma-separated map. The page is then sent a nativeCallComplete call and an error event through
 * MraidJsExecutor, and null is returned. A scheme that does not contain mraid also yields null.
 */
package web.mraid;

import android.net.Uri;
import android.text.TextUtils;

import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import web.jsbridge.JsCallInfo;

// MraidURLParser类用于解析MRAID URL，以实现与JS的通信
public final class MraidUrlParser {

    // 存储已注册命令的列表
    public static ArrayList<String> commandNames = new ArrayList<>();
    // 存储campaign和其对应命令的映射，线程安全
    public static volatile ConcurrentHashMap<String, String> campaignCommands = new ConcurrentHashMap<>();

    // 解析MRAID URI的静态方法
    public static JsCallInfo parseMraidUri(WindVaneWebView webView, String mraidUri) {
        // 从字符串解析URI
        Uri uri = Uri.parse(mraidUri);
        // 获取URI的scheme
        String scheme = uri.getScheme();
        // 检查scheme是否有效且包含"mraid"
        if (!TextUtils.isEmpty(scheme) && scheme.contains("mraid")) {
            JsCallInfo jsCallInfo = new JsCallInfo();
            // 设置命令为"MraidJSBridge"
            jsCallInfo.command = "MraidJSBridge";
            // 获取URL的主机部分
            jsCallInfo.host = uri.getHost();

            // 如果命令列表为空，添加所有声明方法的名称
            if (commandNames.size() == 0) {
                // 获取MraidJsApi接口的所有方法并添加到commandNames列表中
                Method[] methods = MraidJsApi.class.getDeclaredMethods();
                // The list is filled only while it is empty, so if MraidJsApi declares no methods
                // it stays empty, is scanned again on every call, and every host counts as
                // unregistered.
                for (java.lang.reflect.Method method : methods) {
                    commandNames.add(method.getName());
                }
            }

            // 检查命令是否已注册，且webView不为空
            if (!commandNames.contains(jsCallInfo.host)
                    && webView != null) {
                // 构建一个调用commandComplete的URL
                String url = String.format("javascript:window.mraidbridge.nativeCallComplete('%s');", escapeJsString(jsCallInfo.host));
                // 获取campaignId并将命令与其关联
                String campaignId = webView.getCampaignId();
                // Example: campaign c1 holding close receives open and becomes close,open;
                // receiving close again leaves the stored value unchanged.
                String newCommand = jsCallInfo.host;
                // Commands are recorded only when the WebView has a campaign id, but the two
                // JavaScript calls below are sent either way.
                if (!TextUtils.isEmpty(campaignId)) {
                    // 如果campaignId已存在
                    if (campaignCommands.containsKey(campaignId)) {
                        String oldCommand = campaignCommands.get(campaignId);
                        // 检查新命令是否未包含在旧命令中
                        if (!TextUtils.isEmpty(newCommand) && !oldCommand.contains(newCommand)) {
                            // 拼接新的命令
                            if (oldCommand.length() > 0) {
                                // A separator is added only after existing text, so an empty
                                // stored value plus open becomes open, not ,open.
                                oldCommand = oldCommand + ",";
                            }
                            oldCommand = oldCommand + newCommand;
                            // 重新将其放入映射中
                            campaignCommands.put(campaignId, oldCommand);
                        }
                    } else {
                        // 如果不存在，直接放入映射
                        campaignCommands.put(campaignId, newCommand);
                    }
                }

                // 通知客户端已完成命令
                MraidJsExecutor.InstanceHolder.INSTANCE.executeJs(webView, url);

                // 构建错误事件的JavaScript调用
                String message = "Specified command is not implemented";
                // %1s and %2s are width-1 string conversions filled in argument order, so they
                // behave like plain %s except that an empty value is padded to one space.
                url = String.format("javascript:window.mraidbridge.fireErrorEvent('%1s', '%2s');", message, escapeJsString(jsCallInfo.host));
                // 通知客户端执行此方法
                MraidJsExecutor.InstanceHolder.INSTANCE.executeJs(webView, url);
                // Null tells the caller there is nothing to dispatch, because the page has already
                // been told the command is not implemented.
                return null; // 返回null表示没有有效的调用信息
            }

            // 获取URI的查询参数名（按'&'分段，取'='之前的部分）
            String encodedQuery = uri.getEncodedQuery();
            // Parameter names are split from the encoded query by hand, in first-seen order and
            // without duplicates; for example, a=1&b&a=2 yields the names a and b.
            Set<String> queryParameterNames;
            // A URL with no query gives no names, so params becomes the empty JSON object {}.
            if (encodedQuery == null) {
                queryParameterNames = Collections.emptySet();
            } else {
                Set<String> names = new LinkedHashSet<>();
                int start = 0;
                do {
                    int end = encodedQuery.indexOf('&', start);
                    if (end == -1) {
                        end = encodedQuery.length();
                    }
                    int separator = encodedQuery.indexOf('=', start);
                    // An = found beyond the next & belongs to a later pair, so this name runs only
                    // up to the &.
                    if (separator > end || separator == -1) {
                        separator = end;
                    }
                    names.add(Uri.decode(encodedQuery.substring(start, separator)));
                    // A trailing & ends the loop without adding an empty name, because start then
                    // equals the query length.
                    start = end + 1;
                } while (start < encodedQuery.length());
                queryParameterNames = Collections.unmodifiableSet(names);
            }

            // If building the JSON fails, params stays null but the record is still returned.
            try {
                JSONObject jsonObject = new JSONObject();
                // 将查询参数转换为JSONObject
                for (String s : queryParameterNames) {
                    // getQueryParameter decodes the value and returns only the first one for a
                    // repeated name, so a=1&a=2 gives {"a":"1"}, and a name with no = maps to an
                    // empty string.
                    jsonObject.put(s, uri.getQueryParameter(s));
                }
                // 将JSONObject转换为字符串并赋值给jsCallInfo
                jsCallInfo.params = jsonObject.toString();
            } catch (Exception e) {
                // 捕获异常并打印堆栈跟踪
                e.printStackTrace();
            }

            // 返回构建好的jsCallInfo对象
            return jsCallInfo;
        }
        // 如果scheme无效，返回null
        return null;
    }

    // 将字符串转义为JavaScript单引号字符串字面量的内容
    private static String escapeJsString(String value) {
        // valueOf turns a null host into the text null before it is escaped.
        String text = String.valueOf(value);
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '_' || c == '.' || c == '-') {
                builder.append(c);
            } else {
                builder.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        return builder.toString();
    }
}
