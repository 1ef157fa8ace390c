// Stand-in for InMobi SDK 9.0.4's display ad container (renamed): the rendering web view it holds.
package app.telemetry;

import android.content.Context;
import android.widget.FrameLayout;

public class DisplayAdView extends FrameLayout {
    public final AdWebView webView;

    public DisplayAdView(Context context, AdWebView webView) {
        super(context);
        this.webView = webView;
        if (webView != null) addView(webView);
    }

    public AdWebView getWebView() {
        return webView;
    }
}
