// Stand-in for the Mintegral SDK's bridged WebView (com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView).
package com.mintegral.msdk.mtgjscommon.windvane;

import android.content.Context;
import android.webkit.WebView;

import web.client.LandingWebViewClient;
import web.jsbridge.JsBridgeHandler;
import web.jsbridge.JsPromptChromeClient;
import web.jsbridge.WebViewEventListener;

/**
 * A WebView whose page talks to the app through prompt() calls, answered by the tree's
 * JsPromptChromeClient and a WindVaneBridge; page events go to the tree's LandingWebViewClient.
 */
public class WindVaneWebView extends WebView {
    public JsBridgeHandler jsBridge;
    public Object object;
    public String campaignId;
    public final JsPromptChromeClient chromeClient;
    public final LandingWebViewClient webViewClient;

    public WindVaneWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        chromeClient = new JsPromptChromeClient(this);
        webViewClient = new LandingWebViewClient();
        setWebChromeClient(chromeClient);
        setWebViewClient(webViewClient);
        setJsBridge(new WindVaneBridge());
    }

    public void setJsBridge(JsBridgeHandler bridge) {
        jsBridge = bridge;
        if (bridge != null) {
            bridge.setWebView(this);
        }
    }

    public void setWebViewListener(WebViewEventListener listener) {
        chromeClient.webViewListener = listener;
        webViewClient.callback = listener;
    }

    public JsBridgeHandler getJsBridge() {
        return jsBridge;
    }

    public Object getObject() {
        return object;
    }

    public String getCampaignId() {
        return campaignId;
    }

    /** Releases the view. */
    public void b() {
        jsBridge = null;
        object = null;
        destroy();
    }
}
