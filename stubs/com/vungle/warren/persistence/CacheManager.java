// Stand-in for Vungle SDK 6.x persistence.CacheManager: c() is the cache folder under the app's files.
package com.vungle.warren.persistence;

import android.content.Context;

import java.io.File;

public class CacheManager {
    public final Context context;

    public CacheManager(Context context) {
        this.context = context;
    }

    public File c() {
        File dir = new File(context.getFilesDir(), "vungle_cache");
        dir.mkdirs();
        return dir;
    }
}
