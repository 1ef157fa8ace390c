/*
 * Shares one writable SQLite database through a reference-counted singleton. getInstance adds a
 * reference and release removes one; when the count reaches zero the database closes and the
 * singleton clears, so each getInstance needs exactly one matching release. Data methods are
 * synchronized and swallow exceptions, returning -1 or a possibly empty list instead of throwing,
 * so callers must check results.
 */
package app.telemetry;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.inmobi.media.gb;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseManager {

    /**
     * Volatile so that the unlocked first read in getInstance sees a fully constructed instance.
     */
    public static volatile DatabaseManager instance;

    public static final Object instanceLock = new Object();

    public static final Object refCountLock = new Object();

    // Number of callers currently holding the shared instance
    public static int refCount;

    /**
     * Left null when opening fails in the constructor, because that exception is swallowed; later
     * calls then end in their catch blocks.
     */
    public SQLiteDatabase database;

    public DatabaseManager() {
        SQLiteOpenHelper helper = new gb(AppContextHolder.context);
        try {
            this.database = helper.getWritableDatabase();
            instance = this;
        } catch (Exception unused) {
        }
    }

    public static synchronized DatabaseManager getInstance() {
        DatabaseManager databaseManager;
        synchronized (DatabaseManager.class) {
            synchronized (refCountLock) {
                // Counted before the instance is fetched, so every caller, including the one that
                // creates it, holds one reference.
                refCount++;
            }
            databaseManager = instance;
            if (databaseManager == null) {
                synchronized (instanceLock) {
                    // Rechecked under the lock so that callers racing past the first null check
                    // create only one instance.
                    databaseManager = instance;
                    if (databaseManager == null) {
                        databaseManager = new DatabaseManager();
                        instance = databaseManager;
                    }
                }
            }
        }
        return databaseManager;
    }

    public final synchronized void release() {
        try {
            synchronized (refCountLock) {
                refCount--;
                // Example: two getInstance calls followed by two releases take the count from 2 to
                // 1 to 0. Only the second release closes the database, and the next getInstance
                // builds a new one.
                if (refCount == 0) {
                    this.database.close();
                    instance = null;
                }
            }
        } catch (Exception unused) {
        }
    }

    public final synchronized void insertOrUpdate(String table, ContentValues contentValues, String whereClause, String[] whereArgs) {
        try {
            // Insert uses conflict strategy 4 (CONFLICT_IGNORE), which yields -1 when a constraint
            // blocks the row; any exception also yields -1. Only then is the matching row updated.
            if (-1 == insert(table, contentValues)) {
                update(table, contentValues, whereClause, whereArgs);
            }
        } catch (Exception unused) {
        }
    }

    public final synchronized long insert(String table, ContentValues contentValues) {
        long j;
        try {
            j = this.database.insertWithOnConflict(table, null, contentValues, 4);
        } catch (Exception unused) {
            j = -1;
        }
        return j;
    }

    public final synchronized int delete(String table, String whereClause, String[] whereArgs) {
        int i;
        try {
            i = this.database.delete(table, whereClause, whereArgs);
        } catch (Exception unused) {
            i = -1;
        }
        return i;
    }

    public final synchronized List<ContentValues> query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        Cursor cursor = null;
        ArrayList arrayList = new ArrayList();
        try {
            cursor = this.database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            // Each row becomes its own ContentValues; on an error the rows read so far are
            // returned and the cursor is still closed.
            if (cursor.moveToFirst()) {
                do {
                    ContentValues contentValues = new ContentValues();
                    DatabaseUtils.cursorRowToContentValues(cursor, contentValues);
                    arrayList.add(contentValues);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception unused) {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return arrayList;
    }

    public final synchronized int update(String table, ContentValues contentValues, String whereClause, String[] whereArgs) {
        int i;
        try {
            i = this.database.updateWithOnConflict(table, contentValues, whereClause, whereArgs, 4);
        } catch (Exception unused) {
            i = -1;
        }
        return i;
    }

    public final synchronized int count(String table, String whereClause, String[] whereArgs) {
        int i;
        try {
            // Table and where clause are concatenated into the SQL text and only whereArgs are
            // bound, so those arguments must go through ? placeholders in the clause.
            Cursor rawQuery = this.database.rawQuery(("SELECT COUNT(*) FROM " + table) + " WHERE " + whereClause + " ; ", whereArgs);
            rawQuery.moveToFirst();
            i = rawQuery.getInt(0);
            rawQuery.close();
        } catch (Exception unused) {
            i = -1;
        }
        return i;
    }

    public final synchronized int count(String table) {
        int i;
        try {
            Cursor rawQuery = this.database.rawQuery(("SELECT COUNT(*) FROM " + table) + " ; ", null);
            rawQuery.moveToFirst();
            i = rawQuery.getInt(0);
            rawQuery.close();
        } catch (Exception unused) {
            i = -1;
        }
        return i;
    }

    public final synchronized void createTable(String table, String columnsDefinition) {
        try {
            // columnsDefinition follows the table name directly, so it must include its own
            // parentheses, e.g. "(id INTEGER, name TEXT)".
            this.database.execSQL("CREATE TABLE IF NOT EXISTS " + table + columnsDefinition + ";");
        } catch (Exception unused) {
        }
    }
}
