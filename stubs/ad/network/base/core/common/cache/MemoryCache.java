// Stand-in for the Mintegral SDK's memory cache interface (renamed).
package ad.network.base.core.common.cache;

public interface MemoryCache<K, V> {
    V get(K key);

    void put(K key, V value);
}
