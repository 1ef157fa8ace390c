/*
 * Holds two campaign lifetimes in different units: cacheTimeout in milliseconds and expireSeconds
 * in seconds, each one hour by default.
 */
package app.settings;

/**
 * The ad SDK's app-wide settings.
 */
public class AdSettings {
    /** How long a loaded campaign may wait to be shown (ms). */
    public long cacheTimeout = 3600 * 1000L;
    /** How long a stored campaign stays valid. */
    public long expireSeconds = 3600;

    /**
     * Milliseconds, unlike getExpireSeconds, which returns seconds.
     */
    public long getCacheTimeout() {
        return cacheTimeout;
    }

    public long getExpireSeconds() {
        return expireSeconds;
    }
}
