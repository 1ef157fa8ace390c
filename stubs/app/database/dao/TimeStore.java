// Stand-in for the Mintegral SDK's request-time table (renamed): clean(limit) keeps the newest rows.
package app.database.dao;

public class TimeStore extends BaseDao<Object> {
    public static TimeStore instance;

    private TimeStore(ContextHelper dbHelper) {
        super(dbHelper);
    }

    public static synchronized TimeStore getInstance(ContextHelper dbHelper) {
        if (instance == null) {
            instance = new TimeStore(dbHelper);
        }
        return instance;
    }

    public synchronized void clean(int limit) {
        getWritableDatabase().execSQL("DELETE FROM time_record WHERE rowid NOT IN"
                + " (SELECT rowid FROM time_record ORDER BY time DESC LIMIT ?)", new Object[]{limit});
    }
}
