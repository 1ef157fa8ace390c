// Stand-in for AdColony SDK 4.x's message controller (renamed): routes each message from the ad's page to the handlers registered for its type, and sends replies back to the page; the one made last is the controller's dispatcher.
package app.ads.bridge;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import core.internal.CoreUtils;

public class AdSessionManager {
    public final Map<String, List<BridgeHandler>> handlers = new HashMap<>();
    public final WebView webView;
    /** What each ad session reported ("shared", "share_completed", "click", "leave_application"), in order. */
    public final List<String> events = new ArrayList<>();

    public AdSessionManager(WebView webView) {
        this.webView = webView;
        CoreUtils.getInstance().dispatcher = this;
        if (webView != null) {
            AdUtils.context = webView.getContext();
            webView.addJavascriptInterface(this, "ADC3_bridge");
        }
    }

    public void notifyShared(String adSessionId) {
        events.add(adSessionId + ":shared");
    }

    public void notifyShareCompleted(String adSessionId) {
        events.add(adSessionId + ":share_completed");
    }

    public void onClick(String adSessionId) {
        events.add(adSessionId + ":click");
    }

    public void onLeaveApplication(String adSessionId) {
        events.add(adSessionId + ":leave_application");
    }

    public void addHandler(String type, BridgeHandler handler) {
        List<BridgeHandler> list = handlers.get(type);
        if (list == null) handlers.put(type, list = new ArrayList<>());
        list.add(handler);
    }

    /** The page's call: one JSON message. */
    @JavascriptInterface
    public void onMessage(String json) {
        try {
            dispatch(BridgeMessage.parse(json));
        } catch (Exception e) {
            Logger.log(0, 0, "Bad bridge message: " + json, false);
        }
    }

    public void dispatch(BridgeMessage message) {
        message.manager = this;
        List<BridgeHandler> list = handlers.get(message.type);
        if (list == null) return;
        for (BridgeHandler handler : new ArrayList<>(list)) handler.handle(message);
    }

    void reply(BridgeMessage reply) {
        if (webView == null) return;
        webView.loadUrl("javascript:ADC3_update(" + JSONObject.quote("{\"m_id\":" + reply.callbackId + ",\"m_data\":" + reply.data + "}") + ");");
    }
}
