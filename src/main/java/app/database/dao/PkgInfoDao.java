/*
 * Stores app package records in the pinfo table, one row per package name, each holding a numeric
 * label, a modify time and a source string. save upserts by package name using exists, and saveAll
 * runs save for a batch on a new background thread. queryAll and queryTopLabeled map rows back to
 * PkgInfo objects. Every instance method synchronizes on the single shared instance from
 * getInstance. Although the class is typed on Campaign, its methods read and write PkgInfo.
 */
package app.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.mintegral.msdk.out.Campaign;

import app.database.entity.PkgInfo;

import java.util.ArrayList;
import java.util.List;

public class PkgInfoDao extends BaseDao<Campaign> {

    public static PkgInfoDao instance;

    /**
     * Double-checked lazy creation, where only the helper from the call that actually builds the
     * instance is used.
     */
    public static PkgInfoDao getInstance(ContextHelper dbHelper) {
        if (null == instance) {
            synchronized(PkgInfoDao.class) {
                if(instance == null) {
                    instance = new PkgInfoDao(dbHelper);
                }
            }
        }
        return instance;
    }

    public PkgInfoDao(ContextHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * 查询所有应用包名
     */
    public final synchronized List<PkgInfo> queryAll() {
        List<PkgInfo> list = null;
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase()
                    .rawQuery("SELECT * FROM pinfo", null);
            if (cursor != null && cursor.getCount() > 0) {
                list = new ArrayList<PkgInfo>();
                while (cursor.moveToNext()) {
                    PkgInfo info = new PkgInfo();
                    info.packageName = cursor.getString(cursor
                            .getColumnIndex("package_name"));
                    info.label = cursor.getInt(cursor
                            .getColumnIndex("label"));
                    info.modifyTime = cursor.getLong(cursor
                            .getColumnIndex("modify_time"));
                    info.pkgSource = cursor.getString(cursor
                            .getColumnIndex("pkg_source"));
                    list.add(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public final synchronized List<PkgInfo> queryTopLabeled(int limit) {
        List<PkgInfo> list = null;
        Cursor cursor = null;
        try {
            // Rows with label 0 are dropped, and the rest are sorted by label from highest to
            // lowest, then cut to limit rows. For example, labels 0, 3, 7, 3 with limit 2 give the
            // 7 row followed by one of the two 3 rows. limit is appended as a number into the SQL
            // text. The null-for-empty and partial-on-failure results match queryAll.
            String sql = "SELECT * FROM pinfo"
                    + " WHERE label <> 0 "
                    + " ORDER BY label DESC"
                    + " LIMIT " + limit;
            cursor = getReadableDatabase().rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                list = new ArrayList<PkgInfo>();
                while (cursor.moveToNext()) {
                    PkgInfo info = new PkgInfo();
                    info.packageName = cursor.getString(cursor
                            .getColumnIndex("package_name"));
                    info.label = cursor.getInt(cursor
                            .getColumnIndex("label"));
                    info.modifyTime = cursor.getLong(cursor
                            .getColumnIndex("modify_time"));
                    info.pkgSource = cursor.getString(cursor
                            .getColumnIndex("pkg_source"));
                    list.add(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 批量保存
     */
    public final synchronized void saveAll(final List<PkgInfo> list) {
        // A null or empty list returns at once without starting a thread.
        if (null == list || list.size() == 0) {
            return;
        }
        // The worker thread calls save once per entity, so saveAll returns before anything is
        // written, and callers cannot tell when or whether the batch finished. Each save takes
        // this instance's monitor separately, so other calls may run between items. The list must
        // not be changed while the thread iterates it.
        new Thread(new Runnable() {

            @Override
            public void run() {
                for (PkgInfo entity : list) {
                    save(entity);
                }
            }
        }).start();
    }

    /**
     * 保存应用包名
     */
    public final synchronized long save(PkgInfo entity) {
        // Returns 0 for a null entity and -1 when there is no writable database or on any
        // exception. Otherwise it returns the count of rows updated, or the row id from insert,
        // which is itself -1 if the insert fails.
        if (null == entity) {
            return 0;
        }

        try {
            if (null == getWritableDatabase()) {

                return -1;
            } else {
                ContentValues values = new ContentValues();
                values.put("package_name", entity.packageName);
                values.put("label", entity.label);
                values.put("modify_time", entity.modifyTime);
                values.put("pkg_source", entity.pkgSource);
                // This is an upsert keyed on package_name, so an existing row has all four columns
                // overwritten rather than a second row being added.
                if (exists(entity.packageName)) {
                    String where = "package_name = ?";
                    String[] whereArgs = {entity.packageName};
                    return getWritableDatabase().update("pinfo", values,
                            where, whereArgs);
                } else {
                    return getWritableDatabase().insert("pinfo", null,
                            values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 检测是否已经存在
     */
    public final synchronized boolean exists(String packageName) {
        Cursor cursor = null;
        try {
            String sql = "SELECT package_name FROM pinfo WHERE package_name=?";
            String[] params = {packageName};
            cursor = getReadableDatabase().rawQuery(sql, params);
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
