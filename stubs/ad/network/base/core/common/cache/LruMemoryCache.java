// Stand-in for the Mintegral SDK's LRU memory cache (renamed): trimToSize(-1) empties it.
package ad.network.base.core.common.cache;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class LruMemoryCache<K, V> implements MemoryCache<K, V> {
    public final LinkedHashMap<K, V> map = new LinkedHashMap<>(0, 0.75f, true);

    @Override
    public synchronized V get(K key) {
        return map.get(key);
    }

    @Override
    public synchronized void put(K key, V value) {
        // This stub's put never evicts, unlike a bounded LRU cache's put.
        map.put(key, value);
    }

    /** Drops the least recently used entries until at most maxSize remain. */
    public synchronized void trimToSize(int maxSize) {
        Iterator<K> it = map.keySet().iterator();
        while (map.size() > Math.max(maxSize, 0) && it.hasNext()) {
            it.next();
            it.remove();
        }
    }
}
