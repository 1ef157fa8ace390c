/*
 * Maps each c_2 value to a folder under the files dir, named by its lowercased constant name.
 */
package app.base.common.dir;

import android.content.Context;

import app.core.SdkContext;

import com.mintegral.msdk.base.common.b.c_2;

import java.io.File;

/**
 * The ad SDK's cache folders, one per kind, under the app's files folder.
 */
public final class DirectoryManager {

    private DirectoryManager() {
    }

    /** The folder's path, created when missing. */
    public static String getDirPath(c_2 dir) {
        // SdkContext.context must be set before any call, or getFilesDir throws a
        // NullPointerException.
        Context context = SdkContext.getInstance().context;
        File folder = new File(context.getFilesDir(), dir.name().toLowerCase());
        folder.mkdirs();
        return folder.getAbsolutePath();
    }
}
