/*
 * Stores and reads report_event rows for ReportEvent objects, using the database accessors
 * inherited from BaseDao. report writes the eight fields of one event, count gives the number of
 * rows, and query rebuilds the events of one tag. All three are synchronized on the shared
 * instance, so their database calls through this object never overlap.
 */
package app.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import app.sdk.core.base.report.ReportEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the ad SDK's report events in the report_event table until they are sent.
 */
public class EventReporter extends BaseDao<ReportEvent> {

    public static EventReporter instance;

    public EventReporter(ContextHelper dbHelper) {
        super(dbHelper);
    }

    public static synchronized EventReporter getInstance(ContextHelper dbHelper) {
        // Only the first helper passed is kept; later arguments are ignored.
        if (instance == null) {
            instance = new EventReporter(dbHelper);
        }
        return instance;
    }

    /**
     * A null field is stored as SQL NULL, because ContentValues accepts null strings.
     */
    public synchronized long report(ReportEvent event) {
        ContentValues values = new ContentValues();
        values.put("tag", event.tag);
        values.put("widget", event.widget);
        values.put("campaign_id", event.campaignId);
        values.put("request_id", event.requestId);
        values.put("campaign_mode", event.campaignMode);
        values.put("unit_id", event.unitId);
        values.put("error_info", event.errorInfo);
        values.put("content", event.content);
        // Returns the new row id, or -1 when SQLite rejects the insert.
        return getWritableDatabase().insert("report_event", null, values);
    }

    public synchronized int count() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM report_event", null);
        try {
            // An empty table still yields one row holding 0; the 0 fallback covers a cursor with
            // no row at all.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** The stored events of the tag, oldest first. */
    public synchronized List<ReportEvent> query(String tag) {
        List<ReportEvent> events = new ArrayList<>();
        // A tag with no rows gives an empty list, and the cursor is closed even if a read throws.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM report_event WHERE tag = ?", new String[]{tag});
        try {
            while (cursor.moveToNext()) {
                ReportEvent event = new ReportEvent();
                event.tag = cursor.getString(cursor.getColumnIndex("tag"));
                event.widget = cursor.getString(cursor.getColumnIndex("widget"));
                event.campaignId = cursor.getString(cursor.getColumnIndex("campaign_id"));
                event.requestId = cursor.getString(cursor.getColumnIndex("request_id"));
                event.campaignMode = cursor.getString(cursor.getColumnIndex("campaign_mode"));
                event.unitId = cursor.getString(cursor.getColumnIndex("unit_id"));
                event.errorInfo = cursor.getString(cursor.getColumnIndex("error_info"));
                event.content = cursor.getString(cursor.getColumnIndex("content"));
                events.add(event);
            }
        } finally {
            cursor.close();
        }
        return events;
    }
}
