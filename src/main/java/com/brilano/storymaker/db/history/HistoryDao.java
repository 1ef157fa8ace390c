package com.brilano.storymaker.db.history;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.shared.core.db.DatabaseHelper;
import app.utils.common.platform.tools.AppUtils;

/**
 * Read-only access to the HISTORY table through the shared database.
 */
public class HistoryDao {
    public SQLiteDatabase mSQLiteDatabase;

    public HistoryDao(Context context) {
        mSQLiteDatabase = DatabaseHelper.getDatabase(context);
    }

    /**
     * Returns 0 when there is no database or the query gives no cursor.
     */
    public int getHistoryCount(){
        int historyCount = 0;
        Cursor cursor = null;
        if (mSQLiteDatabase != null) {
            try {
                String sql = "select * from HISTORY";
                // Loads every row only to count it, so the cost grows with the size of the table.
                cursor = mSQLiteDatabase.rawQuery(sql,null);
                if(cursor == null) {
                    return 0;
                }
                historyCount = cursor.getCount();
            }
            finally {
                // The cursor is closed on every path, including the early return and exceptions.
                AppUtils.CollectionUtils.closeQuietly(cursor);
            }
        }
        return historyCount;
    }

}
