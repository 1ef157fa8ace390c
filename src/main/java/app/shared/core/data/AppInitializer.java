/*
 * Opens the app's database once at start, for its side effect of creating the tables; the returned
 * database is not kept.
 */
package app.shared.core.data;

import android.content.Context;

import storage.StoryDatabaseHelper;

/**
 * Opens the app's database at start, so its tables exist before the first screen reads them.
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void init(Context context) {
        StoryDatabaseHelper.getDatabase(context);
    }
}
