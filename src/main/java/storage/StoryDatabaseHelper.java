/*
 * Opens the local SQLite database "story" at version 1 through one shared helper and one cached
 * writable connection. The HISTORY table is created on first open.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class StoryDatabaseHelper extends SQLiteOpenHelper {
  public static StoryDatabaseHelper instance;
  public static SQLiteDatabase database;

  public StoryDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                             int version) {
    super(context, name, factory, version);
  }
  /**
   * Runs only when the database file is first created; id autoincrements, and content and date are
   * stored as text.
   */
  @Override public void onCreate(SQLiteDatabase db) {
    // Save story history.
    final String HISTORY = "create table if not exists "
        + "HISTORY(id integer primary key autoincrement,"
        + "content text,"
        + "date text)";
    db.execSQL(HISTORY);
  }

  /**
   * Empty, so raising the version leaves existing tables unchanged.
   */
  @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  /**
   * The helper keeps whichever Context the first caller passed; later contexts are ignored.
   */
  public static synchronized StoryDatabaseHelper getHelper(Context context) {
    if (instance == null) {
      instance = new StoryDatabaseHelper(context, "story", null, 1);
    }
    return instance;
  }

  public static synchronized SQLiteDatabase getDatabase(Context context) {
    if (database == null) {
      final StoryDatabaseHelper helper = getHelper(context);
      // The first getWritableDatabase call creates the file if needed, which triggers onCreate.
      database = helper.getWritableDatabase();
    }
    return database;
  }
}
