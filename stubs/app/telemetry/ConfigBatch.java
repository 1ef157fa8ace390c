// Stand-in for InMobi SDK 9.0.4's config request (renamed): the configs to fetch together for an account.
package app.telemetry;

import java.util.Map;

public class ConfigBatch {
    public final Map<String, ConfigKey> configs;
    public final ConfigParams params;
    public final String cacheType;
    public final int priority;
    public final int batchSize;
    public final boolean rootOnly;
    public final int networkType;
    public final String accountId;

    public ConfigBatch(Map<String, ConfigKey> configs, ConfigParams params, String cacheType, int priority, int batchSize,
                       boolean rootOnly, int networkType, String accountId) {
        this.configs = configs;
        this.params = params;
        this.cacheType = cacheType;
        this.priority = priority;
        this.batchSize = batchSize;
        this.rootOnly = rootOnly;
        this.networkType = networkType;
        this.accountId = accountId;
    }
}
