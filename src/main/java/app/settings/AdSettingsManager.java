/*
 * Process-wide settings store created when the class loads. It holds one app-wide AdSettings
 * object and a concurrent map of per-unit configurations keyed by unit id.
 */
package app.settings;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the ad SDK's settings: the app's and each unit's, defaults until the server's are set.
 */
public final class AdSettingsManager {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final AdSettingsManager INSTANCE = new AdSettingsManager();

    /**
     * Public and replaceable; a reader that keeps the old reference goes on seeing the old values.
     */
    public AdSettings settings = new AdSettings();

    /**
     * Concurrent, so lookups and puts from different threads do not corrupt it.
     */
    public final ConcurrentHashMap<String, AdUnitConfig> unitConfigs = new ConcurrentHashMap<>();

    public static AdSettingsManager getInstance() {
        return INSTANCE;
    }

    public AdSettings getSettings() {
        return settings;
    }

    /** The unit's settings, the defaults when it has none of its own. */
    public AdUnitConfig getUnitConfig(String appId, String unitId, boolean refresh) {
        // Looked up by unitId alone, and a null unitId skips the lookup.
        AdUnitConfig config = unitId == null ? null : unitConfigs.get(unitId);
        // The fallback is a fresh AdUnitConfig on every call and is never stored, so changes made
        // to it are lost.
        return config != null ? config : new AdUnitConfig();
    }
}
