// Stand-in for the Mintegral SDK's WindVane JS bridge, the handler behind WindVaneWebView.getJsBridge().
package com.mintegral.msdk.mtgjscommon.windvane;

import java.util.HashMap;
import java.util.Map;

import web.jsbridge.JsBridgeHandler;
import web.jsbridge.JsCallInfo;
import web.jsbridge.JsEventDispatcher;
import web.jsbridge.WebModule;
import web.mraid.MraidUrlParser;
import web.reflect.ReflectMethod;

/**
 * Takes the page's prompt() calls whose default value is "windvane": "Module.method?params" runs
 * the public method(Object webView, String params) of the module registered under that name;
 * "mraid://command?..." goes through MraidUrlParser first. A call that finds no method fires the
 * page's "bridgeError" event.
 */
public class WindVaneBridge implements JsBridgeHandler {
    public WindVaneWebView webView;
    public final Map<String, WebModule> modules = new HashMap<>();

    public void register(String name, WebModule module) {
        modules.put(name, module);
        if (webView != null) {
            module.attach(webView.getContext(), webView);
        }
    }

    @Override
    public void setWebView(WindVaneWebView webView) {
        this.webView = webView;
        for (WebModule module : modules.values()) {
            module.attach(webView.getContext(), webView);
        }
    }

    @Override
    public boolean canHandle(String command) {
        return "windvane".equals(command);
    }

    @Override
    public void handleCommand(String command) {
        JsCallInfo call;
        if (command.startsWith("mraid")) {
            call = MraidUrlParser.parseMraidUri(webView, command);
        } else {
            call = new JsCallInfo();
            int dot = command.indexOf('.');
            int query = command.indexOf('?');
            if (dot <= 0) {
                return;
            }
            call.command = command.substring(0, dot);
            call.host = command.substring(dot + 1, query > dot ? query : command.length());
            call.params = query > dot ? command.substring(query + 1) : "";
        }
        if (call == null) {
            return;
        }
        call.webView = webView;
        call.target = modules.get(call.command);
        try {
            if (call.target == null) {
                throw new com.mintegral.msdk.mtgjscommon.a.a$b$a("no module " + call.command);
            }
            call.method = new ReflectMethod(call.target.getClass(), call.host, new Class<?>[]{Object.class, String.class}, 1);
            call.method.method.invoke(call.target, webView, call.params);
        } catch (Exception e) {
            JsEventDispatcher.INSTANCE.fireEvent(webView, "bridgeError", call.command + "." + call.host);
        }
    }
}
