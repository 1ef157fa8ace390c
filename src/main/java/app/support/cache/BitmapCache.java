/*
 * Holds bitmaps in an android.util.LruCache that counts bytes: sizeOf charges each bitmap its byte
 * count, and the least recently used are evicted once the total passes maxSize.
 */
package app.support.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * An LRU cache of bitmaps by key, bounded by the bytes of the bitmaps it holds.
 */
public class BitmapCache {
    public int maxSize;

    public final LruCache<String, Bitmap> cache;

    public BitmapCache(int kb) {
        // Kilobytes to bytes: 4096 gives 4194304.
        maxSize = kb * 1024;
        cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }
}
