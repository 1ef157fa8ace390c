/*
 * Tracker whose attached view must be a WebView, adding no behaviour beyond AdTracker.
 */
package app.view.tracking;

import android.webkit.WebView;

public class WebViewAdTracker extends AdTracker<WebView> {

}
