// Stand-in for the Mintegral SDK's unit-setting table (renamed): clean() drops the expired settings.
package app.database.dao;

public class SettingsStore extends BaseDao<Object> {
    public static SettingsStore instance;

    private SettingsStore(ContextHelper dbHelper) {
        super(dbHelper);
    }

    public static synchronized SettingsStore getInstance(ContextHelper dbHelper) {
        if (instance == null) {
            instance = new SettingsStore(dbHelper);
        }
        return instance;
    }

    public synchronized void clean() {
        getWritableDatabase().execSQL("DELETE FROM setting WHERE expire_time < ?", new Object[]{System.currentTimeMillis()});
    }
}
