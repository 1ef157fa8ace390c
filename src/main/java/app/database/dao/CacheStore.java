/*
 * Singleton DAO that writes one report row per insert into the report_info table.
 */
package app.database.dao;

import android.content.ContentValues;

import app.report.ReportData;

/**
 * Keeps the request reports (tag, kind, duration, status) that RequestListener records.
 */
public final class CacheStore extends BaseDao<ReportData> {

    public static CacheStore instance;

    public CacheStore(ContextHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * The helper given on the first call is kept; later arguments are ignored.
     */
    public static synchronized CacheStore getInstance(ContextHelper dbHelper) {
        if (instance == null) {
            instance = new CacheStore(dbHelper);
        }
        return instance;
    }

    /**
     * Synchronized on the instance, so inserts from many threads run one at a time; returns the
     * new row id, or -1 when SQLite fails to insert.
     */
    public synchronized long insert(ReportData report) {
        ContentValues values = new ContentValues();
        values.put("tag", report.tag);
        values.put("kind", report.kind);
        values.put("duration", report.duration);
        values.put("status", report.status);
        values.put("sdk_version_code", report.sdkVersionCode);
        values.put("sdk_version_name", report.sdkVersionName);
        values.put("mode", report.mode);
        return getWritableDatabase().insert("report_info", null, values);
    }
}
