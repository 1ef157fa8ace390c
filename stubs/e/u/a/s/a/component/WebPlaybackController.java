// Stand-in for the Mintegral SDK's template playback controller over its WebView (e.u.a.s.a.component).
package e.u.a.s.a.component;

import android.content.res.Configuration;
import android.webkit.WebView;

import web.jsbridge.JsEventDispatcher;

/** Tells the page of the host's lifecycle as WindVane events. */
public class WebPlaybackController extends PlaybackController {
    public final WebView webView;

    public WebPlaybackController(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        JsEventDispatcher.INSTANCE.fireEvent(webView, "orientation", String.valueOf(configuration.orientation));
    }

    @Override
    public void onPause() {
        JsEventDispatcher.INSTANCE.fireEvent(webView, "pause", "");
    }

    @Override
    public void onResume() {
        JsEventDispatcher.INSTANCE.fireEvent(webView, "resume", "");
    }

    @Override
    public void onDestroy() {
        JsEventDispatcher.INSTANCE.fireEvent(webView, "destroy", "");
    }
}
