/*
 * Singleton check of whether a url is available locally: true when the downloader resolves it to a
 * non-empty value or the page store holds non-empty html.
 */
package app.base.common.db;

import android.content.Context;
import android.text.TextUtils;

import app.resource.download.HtmlStore;
import app.resource.download.ResourceDownloader;

/**
 * Tells whether a creative url's resource is on this device, as an unpacked zip or a stored page.
 */
public final class ResourceCacheDao {

    private static ResourceCacheDao instance;

    public static synchronized ResourceCacheDao getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceCacheDao();
        }
        return instance;
    }

    public boolean isCached(String url) {
        // The || short-circuits, so the page store is asked only when the downloader gives null or
        // empty.
        return !TextUtils.isEmpty(ResourceDownloader.getInstance().resolveUrl(url))
                || !TextUtils.isEmpty(HtmlStore.InstanceHolder.instance.loadHtml(url));
    }
}
