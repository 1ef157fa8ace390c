// Stand-in for InMobi SDK 9.0.4's config model (renamed): a config type of an account, with its JSON once fetched.
package app.telemetry;

import org.json.JSONObject;

public class ConfigKey {
    public final String type;
    public final String accountId;
    public JSONObject payload;

    public ConfigKey(String type, String accountId) {
        this.type = type;
        this.accountId = accountId;
    }

    public static ConfigKey create(String type, String accountId) {
        return new ConfigKey(type, accountId);
    }

    public String getType() {
        return type;
    }

    public JSONObject getPayload() {
        return payload;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConfigKey)) return false;
        ConfigKey k = (ConfigKey) o;
        return type.equals(k.type) && (accountId == null ? k.accountId == null : accountId.equals(k.accountId));
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + (accountId == null ? 0 : accountId.hashCode());
    }
}
