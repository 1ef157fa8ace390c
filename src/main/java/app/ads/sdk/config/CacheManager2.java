/*
 * Process-wide singleton mapping each app id to its CacheEntry in a ConcurrentHashMap, plus one
 * shared default entry.
 */
package app.ads.sdk.config;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the cache limits of each app id the SDK was given settings for.
 */
public final class CacheManager2 {

    private static final CacheManager2 INSTANCE = new CacheManager2();

    public final ConcurrentHashMap<String, CacheEntry> entries = new ConcurrentHashMap<>();

    private final CacheEntry defaultEntry = new CacheEntry();

    public static CacheManager2 getInstance() {
        return INSTANCE;
    }

    /** The app id's limits, null when none were set. */
    public CacheEntry getEntry(String appId) {
        // A null id returns null here because ConcurrentHashMap.get throws on a null key.
        return appId == null ? null : entries.get(appId);
    }

    public CacheEntry getDefaultEntry() {
        return defaultEntry;
    }
}
