// Stand-in for IAS AVID's bridge event publisher (renamed): keeps the JS calls it publishes to the ad's bridge, and runs them in the ad's page.
package app.view.tracking.observer.ready;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class ReadyEventPublisher {
    public boolean ready;
    public boolean listening;
    public final List<String> published = new ArrayList<>();
    /** The ad's page. */
    public WebView webView;

    public void publishEvent(String javascript) {
        published.add(javascript);
        if (webView != null) webView.loadUrl(javascript);
    }
}
