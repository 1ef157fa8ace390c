// Stand-in for InMobi SDK 9.0.4's database helper (obfuscated name): the SDK's SQLite file; tables are created by their users.
package com.inmobi.media;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class gb extends SQLiteOpenHelper {
    public gb(Context context) {
        super(context, "com.im_9.0.4.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
