/*
 * WebView tracker with no added code; its deferred session is reached through the inherited
 * getDeferredSession.
 */
package app.view.tracking;

import android.webkit.WebView;

public class WebViewDeferredTracker extends AdTracker<WebView> {

}
