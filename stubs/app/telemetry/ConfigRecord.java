// Stand-in for InMobi SDK 9.0.4's root config (renamed): fetch grouping, batch, TTLs and the latest SDK version, read from the root JSON.
package app.telemetry;

import org.json.JSONObject;

public class ConfigRecord {
    public int timeoutSeconds = 1;
    public int batchSize = 5;
    public int priority;
    public FlagSet flags = new FlagSet();
    public final VersionInfo versionInfo = new VersionInfo();
    public final JSONObject json;

    public static class VersionInfo {
        public String latestVersion = "";
        public String downloadUrl = "";
    }

    public ConfigRecord(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
        timeoutSeconds = this.json.optInt("fetchTimeout", timeoutSeconds);
        batchSize = this.json.optInt("batchSize", batchSize);
        JSONObject latest = this.json.optJSONObject("latestSdkInfo");
        if (latest != null) {
            versionInfo.latestVersion = latest.optString("version", "");
            versionInfo.downloadUrl = latest.optString("url", "");
        }
    }

    /** The group a config type is fetched with. */
    public String getCacheType(String type) {
        return "root".equals(type) ? "root" : "default";
    }

    public String getTypeKey() {
        return "root";
    }

    /** Seconds a config type stays fresh. */
    public long getTtl(String type) {
        JSONObject ttls = json.optJSONObject("ttl");
        return ttls != null ? ttls.optLong(type, 86400) : 86400;
    }
}
