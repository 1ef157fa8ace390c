/*
 * Bundles an ad web view with its container, a loaded flag that starts false and a retry count
 * that starts at zero.
 */
package app.telemetry;

import android.view.ViewGroup;

public final class AdViewHolder {
    public ViewGroup container;
    public AdWebView adModel;
    public boolean loaded;
    public int retries;

    public AdViewHolder(AdWebView adWebViewBase) {
        this.adModel = adWebViewBase;
        this.loaded = false;
    }
}
