// Stand-in for the Mintegral SDK's template web component over its WebView (e.u.a.s.a.component).
package e.u.a.s.a.component;

import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import e.u.a.s.a.WebComponent;
import web.jsbridge.JsEventDispatcher;

/** Passes the template's set-up and events to the page as WindVane events. */
public class WebViewComponent implements WebComponent {
    public final WebView webView;

    public WebViewComponent(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void init(int orientation, int templateType, int width, int height) {
        try {
            JSONObject json = new JSONObject();
            json.put("orientation", orientation);
            json.put("templateType", templateType);
            json.put("width", width);
            json.put("height", height);
            JsEventDispatcher.INSTANCE.fireEvent(webView, "init", json.toString());
        } catch (JSONException e) {
        }
    }

    @Override
    public void setConfiguration(String json) {
        JsEventDispatcher.INSTANCE.fireEvent(webView, "configuration", json);
    }

    @Override
    public void notifyEvent(int type, String data) {
        JsEventDispatcher.INSTANCE.fireEvent(webView, "event" + type, data);
    }
}
