// Stand-in for the Mintegral SDK's stat table (renamed): clean(limit) keeps the newest rows.
package app.database.dao;

public class StatStore extends BaseDao<Object> {
    public static StatStore instance;

    private StatStore(ContextHelper dbHelper) {
        super(dbHelper);
    }

    public static synchronized StatStore getInstance(ContextHelper dbHelper) {
        if (instance == null) {
            instance = new StatStore(dbHelper);
        }
        return instance;
    }

    public synchronized void clean(int limit) {
        getWritableDatabase().execSQL("DELETE FROM stat WHERE rowid NOT IN"
                + " (SELECT rowid FROM stat ORDER BY time DESC LIMIT ?)", new Object[]{limit});
    }
}
