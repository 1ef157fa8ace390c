// Stand-in for InMobi SDK 9.0.4's rendering web view (renamed).
package app.telemetry;

import android.content.Context;
import android.webkit.WebView;

public class AdWebView extends WebView {
    public AdWebView(Context context) {
        super(context);
    }
}
