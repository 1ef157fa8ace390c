/*
 * Plain holder of one app id's cache limits, starting at the defaults shown until settings
 * overwrite the public fields; retention defaults to 7*24*3600 = 604800 seconds, one week.
 */
package app.ads.sdk.config;

/**
 * The ad SDK's cache limits for one app id, as its settings give them.
 */
public class CacheEntry {
    /** How long a loaded campaign may wait to be shown. */
    public long cacheTimeoutSeconds = 3600;
    /** How long a stored campaign stays valid. */
    public long expireSeconds = 3600;
    /** How large the resource folder may grow. */
    public int cacheSizeMb = 100;
    /** How long resource files are kept. */
    public int cacheRetentionSeconds = 7 * 24 * 3600;
    /** Rows kept in the time and stat tables. */
    public int timeStoreLimit = 500;
    public int statStoreLimit = 500;
}
