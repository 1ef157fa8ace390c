// Stand-in for InMobi SDK 9.0.4's config DAO (renamed): the configs stored in the "config_db" table.
package app.telemetry;

import android.content.ContentValues;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.List;

public class ConfigRegistry {

    public ConfigRegistry() {
        DatabaseManager db = DatabaseManager.getInstance();
        db.createTable("config_db", "(account_id TEXT NOT NULL, config_type TEXT NOT NULL, config_value TEXT NOT NULL, update_ts INTEGER NOT NULL)");
        db.release();
    }

    public static String[] keyArgs(String type, String accountId) {
        return new String[]{accountId, type};
    }

    private static ContentValues row(String type, String accountId) {
        DatabaseManager db = DatabaseManager.getInstance();
        List<ContentValues> rows = db.query("config_db", null, "account_id=? AND config_type=?", keyArgs(type, accountId), null, null, null, "1");
        db.release();
        return rows == null || rows.isEmpty() ? null : rows.get(0);
    }

    /** The stored root config, or the defaults. */
    public static Object get(String type, String accountId) {
        ContentValues row = row(type, accountId);
        JSONObject json = null;
        try {
            if (row != null) json = new JSONObject(row.getAsString("config_value"));
        } catch (Exception ignored) {
        }
        return new ConfigRecord(json);
    }

    public static boolean contains(String type, String accountId) {
        return row(type, accountId) != null;
    }

    /** When the type was last stored, in ms; 0 if never. */
    public static long lastFetch(String type, String accountId) {
        ContentValues row = row(type, accountId);
        return row == null ? 0 : row.getAsLong("update_ts");
    }

    /** Every stored config, with its JSON. */
    public static HashSet<ConfigKey> pendingKeys() {
        HashSet<ConfigKey> keys = new HashSet<>();
        DatabaseManager db = DatabaseManager.getInstance();
        List<ContentValues> rows = db.query("config_db", null, null, null, null, null, null, null);
        db.release();
        if (rows == null) return keys;
        for (ContentValues row : rows) {
            ConfigKey key = ConfigKey.create(row.getAsString("config_type"), row.getAsString("account_id"));
            try {
                key.payload = new JSONObject(row.getAsString("config_value"));
            } catch (Exception ignored) {
            }
            keys.add(key);
        }
        return keys;
    }
}
