/*
 * Keeps per-package report strings in the pbinfo table together with a uuid, one row per package
 * name. save upserts by package name via exists, saveAll does the same for a batch on a background
 * thread, queryAll reads everything back, and deleteByPackageName and clear remove rows. Methods
 * synchronize on the shared instance from getInstance. Errors are caught as Throwable and dropped
 * without logging, so callers only ever see null, false, -1 or no effect.
 */
package app.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.mintegral.msdk.out.Campaign;

import app.database.entity.ReportInfo;

import java.util.ArrayList;
import java.util.List;

public class ReportInfoDao extends BaseDao<Campaign> {

    public static ReportInfoDao instance;

    /**
     * Double-checked lazy creation, where later dbHelper arguments are ignored.
     */
    public static ReportInfoDao getInstance(ContextHelper dbHelper) {
        if (null == instance) {
            synchronized(ReportInfoDao.class) {
                if(instance == null) {
                    instance = new ReportInfoDao(dbHelper);
                }
            }
        }
        return instance;
    }

    public ReportInfoDao(ContextHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * 查询所有报数
     */
    public final synchronized List<ReportInfo> queryAll() {
        List<ReportInfo> list = null;
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase()
                    .rawQuery("SELECT * FROM pbinfo", null);
            if (cursor != null && cursor.getCount() > 0) {
                list = new ArrayList<ReportInfo>();
                while (cursor.moveToNext()) {
                    ReportInfo info = new ReportInfo();
                    info.packageName = cursor.getString(cursor
                            .getColumnIndex("package_name"));
                    info.report = cursor.getString(cursor
                            .getColumnIndex("report"));
                    info.uuid = cursor.getString(cursor
                            .getColumnIndex("uuid"));
                    list.add(info);
                }
                list.size();
            }
        } catch (Throwable e) {
            e.getMessage();
        } finally {
            if (cursor != null)
                try {
                    cursor.close();
                } catch (Throwable e) {
                    e.getMessage();
                }
        }
        return list;
    }


    /**
     * 根据包名删除报数
     */
    public final synchronized void deleteByPackageName(String packageName) {
        try {
            String where = "package_name = ?";
            String[] whereArgs = {packageName};
            if (null == getWritableDatabase()) {
                return;
            } else {
                getWritableDatabase().delete("pbinfo", where, whereArgs);
            }
        } catch (Throwable e) {
            e.getMessage();
        }

    }


    /**
     * 保存报数
     */
    public final synchronized long save(ReportInfo entity, String uuid) {
        if (null == entity) {
            return 0;
        }
        try {
            if (null == getWritableDatabase()) {
                return -1;
            } else {
                ContentValues values = new ContentValues();
                values.put("package_name", entity.packageName);
                values.put("report", entity.report);
                values.put("uuid", uuid);
                // An existing row for this package is overwritten, including its uuid.
                if (exists(entity.packageName)) {
                    String where = "package_name = ?";
                    String[] whereArgs = {entity.packageName};
                    return getWritableDatabase().update("pbinfo", values,
                            where, whereArgs);
                } else {
                    return getWritableDatabase().insert("pbinfo", null,
                            values);
                }
            }
        } catch (Throwable e) {
            e.getMessage();
        }
        return -1;
    }

    /**
     * 检测是否已经存在
     */
    public final synchronized boolean exists(String packageName) {
        try {
            String sql = "SELECT package_name FROM pbinfo WHERE package_name=?";
            String[] params = {packageName};
            Cursor cursor = getReadableDatabase().rawQuery(sql, params);
            // Any failure reports false, so save then falls back to insert.
            boolean isExists = cursor != null && cursor.getCount() > 0;
            if (cursor != null) {
                cursor.close();
            }
            return isExists;
        } catch (Throwable e) {
            e.getMessage();
        }
        return false;
    }

    /**
     * 清空表
     */
    public final synchronized void clear() {
        try {
            if (null == getWritableDatabase()) {
                return;
            } else {
                // A null where clause deletes every row in pbinfo.
                getWritableDatabase().delete("pbinfo", null, null);
            }
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    /**
     * 批量保存
     */
    public final synchronized void saveAll(final List<ReportInfo> list, final String uuid) {
        if (null == list || list.size() == 0) {
            return;
        }
        // Runs asynchronously like the other batch save. It returns before any write, each item
        // takes the monitor separately, and the return codes from save are discarded.
        new Thread(new Runnable() {

            @Override
            public void run() {
                for (ReportInfo entity : list) {
                    list.size();
                    save(entity,uuid);
                }
            }
        }).start();
    }

}
