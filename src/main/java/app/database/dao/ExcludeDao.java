/*
 * Keeps a per-unit list of excluded ids in the exclude_info table, with each row stamped with a
 * time so that entries older than a day can be purged. Writes go through save, which checks
 * isExcluded first and then updates the matching (id, unitId) row or inserts a new one. queryIds
 * reads back every id for a unit. All instance methods synchronize on the one shared instance
 * handed out by getInstance, so calls on it run one at a time.
 */
package app.database.dao;

import android.content.ContentValues;
import android.database.Cursor;


import app.database.entity.ExcludeInfo;

import java.util.ArrayList;
import java.util.List;

public class ExcludeDao extends BaseDao<ExcludeInfo> {

    public static ExcludeDao instance;

    /**
     * Lazily creates the shared instance with a double check. The unsynchronized test skips
     * locking once the instance exists, and the second test inside the lock stops two threads that
     * both saw null from each building one. The dbHelper passed on any later call is ignored.
     */
    public static ExcludeDao getInstance(ContextHelper dbHelper) {
        if (null == instance) {
            synchronized(ExcludeDao.class) {
                if(instance == null) {
                    instance = new ExcludeDao(dbHelper);
                }
            }
        }
        return instance;
    }

    public ExcludeDao(ContextHelper dbHelper) {
        super(dbHelper);
    }

    //删除时间超过24小时数据
    public final synchronized void deleteExpired(String unitId) {
        try {
            // The cutoff is the current time minus 24*60*60*1000 = 86,400,000 ms. For example, at
            // now = 100,000,000, rows for this unitId with time below 13,600,000 are removed and
            // newer ones are kept. Any exception is swallowed silently.
            String whereClause = "time<" + (System.currentTimeMillis() - 24 * 60 * 60 * 1000) + " and " + "unitId" + "=?";
            String[] whereArgs = {unitId};
            if (getWritableDatabase() == null)
                return;
            getWritableDatabase().delete("exclude_info", whereClause, whereArgs);
        } catch (Exception e) {
        }

    }

    public final synchronized void save(ExcludeInfo entity) {
        try {
            if(getWritableDatabase() == null) {
                return;
            }
            if (entity != null) {
                ContentValues values = new ContentValues();
                values.put("id", entity.id);
                values.put("time", entity.time);
                values.put("unitId", entity.unitId);
                // The type column is always written as 0, whatever the caller passed.
                values.put("type", 0);
                // The existence check makes this an upsert keyed on the (id, unitId) pair, so a
                // second save with the same pair refreshes time instead of adding a duplicate row.
                // isExcluded is also synchronized, but the current thread already holds this
                // monitor, so re-entry does not block.
                if (isExcluded(entity.unitId, entity.id)) {
                    String whereClause = "id" + " = ?" + " AND " + "unitId" + " = ?";
                    String[] whereArgs = {entity.id, entity.unitId};
                    getWritableDatabase().update("exclude_info", values, whereClause, whereArgs);
                } else {
                    getWritableDatabase().insert("exclude_info", null, values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true only when a row matches both unitId and id. No matching row, or any exception
     * while querying, gives false. The cursor is closed in finally on every path.
     */
    public final synchronized boolean isExcluded(String unitId,
                                           String id) {
        Cursor cursor = null;
        try {
            String sql = "select id from exclude_info where unitId=? and id=?";
            String[] params = {unitId, id};
            cursor = getReadableDatabase().rawQuery(sql, params);
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Returns null, not an empty list, when the database is unavailable, when the unit has no
     * rows, or when the query fails before any row is read. A failure partway through the loop
     * returns the ids read so far.
     */
    public final synchronized List<String> queryIds(String unitId) {
        List<String> ids = null;
        Cursor cursor = null;
        try {
            if(getReadableDatabase() == null) {
                return null;
            }
            String sql = "select id from exclude_info where unitId=?";
            String[] params = {unitId};
            cursor = getReadableDatabase().rawQuery(sql, params);
            if (cursor != null && cursor.getCount() > 0) {
                ids = new ArrayList<String>();
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex("id"));
                    ids.add(id);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ids;
    }
}
