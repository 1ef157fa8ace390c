/*
 * Data access object over the app's SQLite database, here used only to count stored history rows.
 * The database handle comes from StoryDatabaseHelper once, in the constructor. The count returns 0
 * when there is no handle or the query gives no cursor.
 */
package com.brilano.storymaker.db.history;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.storage2.AppUtils;
import storage.StoryDatabaseHelper;

public class HistoryDao {
    public SQLiteDatabase database;

    public HistoryDao(Context context) {
        database = StoryDatabaseHelper.getDatabase(context);
    }

    public int getHistoryCount(){
        int historyCount = 0;
        Cursor cursor = null;
        if (database != null) {
            try {
                String sql = "select * from HISTORY";
                // Selects every column of every row, then uses only the cursor's row count.
                cursor = database.rawQuery(sql,null);
                if(cursor == null) {
                    // The early return still passes through the finally block, which receives the
                    // null cursor.
                    return 0;
                }
                historyCount = cursor.getCount();
            }
            finally {
                // Runs on success, on the early return and on exceptions, so a cursor opened by
                // rawQuery is handed to closeQuietly each time.
                AppUtils.CollectionUtils.closeQuietly(cursor);
            }
        }
        return historyCount;
    }

}
