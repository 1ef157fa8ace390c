// Stand-in for the Mintegral SDK's image cache (renamed): its bitmap memory cache.
package ad.network.base.core.common.image;

import android.graphics.Bitmap;

import ad.network.base.core.common.cache.LruMemoryCache;
import ad.network.base.core.common.cache.MemoryCache;

public class ImageCache {
    public static final ImageCache instance = new ImageCache();
    public final MemoryCache<String, Bitmap> memoryCache = new LruMemoryCache<>();
}
