/*
 * Abstract base holding the helper; each call asks the helper for a database instead of keeping
 * one.
 */
package app.database.dao;

import android.database.sqlite.SQLiteDatabase;

/**
 * Base of the DAOs: reaches the tables through the shared database helper.
 */
public abstract class BaseDao<T> {

    public final ContextHelper dbHelper;

    public BaseDao(ContextHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    public SQLiteDatabase getReadableDatabase() {
        return dbHelper.getReadableDatabase();
    }

    public SQLiteDatabase getWritableDatabase() {
        return dbHelper.getWritableDatabase();
    }
}
