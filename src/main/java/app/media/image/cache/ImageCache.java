/*
 * Holds one LruCache of bitmaps for the whole process, sized in bytes. Every method is
 * synchronized, so a loader runs while the lock is held and other callers wait for it. get(key,
 * loader) reloads an entry that is missing or recycled and caches the result when both the key and
 * the bitmap are non-null.
 */
package app.media.image.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The process-wide bitmap cache, keyed by a name or path: a missing or recycled entry is loaded
 * again through the given loader.
 */
public final class ImageCache {

    public interface Loader {
        Bitmap load();
    }

    private static final ImageCache INSTANCE = new ImageCache();

    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static ImageCache getInstance() {
        return INSTANCE;
    }

    /** The cached bitmap of the key, null when there is none. */
    public synchronized Bitmap get(String key) {
        return key == null ? null : cache.get(key);
    }

    public synchronized void put(String key, Bitmap bitmap) {
        // This goes straight to LruCache, which throws NullPointerException for a null key or a
        // null bitmap.
        cache.put(key, bitmap);
    }

    public synchronized Bitmap get(String key, Loader loader) {
        // A null key always calls the loader and never caches its bitmap.
        Bitmap bitmap = key == null ? null : cache.get(key);
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = loader.load();
            if (bitmap != null && key != null) {
                cache.put(key, bitmap);
            }
        }
        return bitmap;
    }
}
