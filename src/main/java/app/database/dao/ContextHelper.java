/*
 * Owns the SDK's SQLite file and its schema. getInstance creates one helper bound to the
 * application context and keeps it in a static field, and onCreate builds all nine tables on the
 * first open. The DAOs in this package open databases through this helper, so the table and column
 * names here must match their queries.
 */
package app.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The ad SDK's database: one open helper per process, holding the tables its DAOs read and write.
 */
public final class ContextHelper extends SQLiteOpenHelper {

    public static ContextHelper instance;

    public ContextHelper(Context context) {
        super(context, "mtg_sdk.db", null, 1);
    }

    public static synchronized ContextHelper getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used; later calls get the same helper whatever
            // context they pass.
            instance = new ContextHelper(getAppContext(context));
        }
        return instance;
    }

    public static Context getAppContext(Context context) {
        // Falls back to the given context only when it has no application context, so the stored
        // helper is normally not tied to an activity.
        return context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the file does not exist yet. With the version fixed at 1, a
        // table added here never reaches a file that was already created.
        db.execSQL("CREATE TABLE IF NOT EXISTS exclude_info (id TEXT, time INTEGER, unitId TEXT, type INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS pinfo (package_name TEXT, label INTEGER, modify_time INTEGER, pkg_source TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS pbinfo (package_name TEXT, report TEXT, uuid TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS campaign (id TEXT, package_name TEXT, unitid TEXT, app_id TEXT, unit_type INTEGER, is_bid INTEGER, bid_token TEXT, ts INTEGER, expire_server INTEGER, expire_bid INTEGER, template INTEGER, click_url TEXT, request_id TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS report_event (tag TEXT, widget TEXT, campaign_id TEXT, request_id TEXT, campaign_mode TEXT, unit_id TEXT, error_info TEXT, content TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS report_info (tag TEXT, kind INTEGER, duration TEXT, status INTEGER, sdk_version_code INTEGER, sdk_version_name TEXT, mode INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS time_record (unit_id TEXT, time INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS setting (unit_id TEXT, content TEXT, expire_time INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS stat (tag TEXT, content TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
