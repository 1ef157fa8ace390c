/*
 * Opens links through UrlOpener and logs an error when it returns false.
 */
package app.links;

import android.content.Context;
import android.util.Log;

import ad.engine.core.util.UrlOpener;

public class DefaultLinkOpener implements LinkOpener {

    @Override
    public void openUrl(final Context context, final String url) {
        Log.d("c", "Opening " + url);
        if (!UrlOpener.open(url, context)) {
            Log.e("c", "Cannot open url " + url);
        }
    }

    @Override
    public boolean canOpen(
            final Context context, final int advertisementType, boolean linkOnCtaBtn) {
        // Allows every context, advertisement type and button flag.
        return true;
    }
}
