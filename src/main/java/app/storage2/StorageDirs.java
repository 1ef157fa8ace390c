/*
 * Picks the root directory for the SDK file cache and passes it to PathUtils, which then creates
 * the directory tree. init runs its work once, records whether WRITE_EXTERNAL_STORAGE is granted,
 * and then calls setupCacheDir. setupCacheDir prefers the app-specific external directory. With
 * the permission it may fall back to Android/data/<package> on shared storage, but it drops
 * external storage entirely when 30 MB or less is free. In every remaining case it falls back to
 * the internal files directory.
 */
package app.storage2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;

import app.ads.sdk.base.common.dir.CacheDir;
import app.ads.sdk.base.common.dir.PathUtils;

import java.io.File;
import java.util.UUID;

public final class StorageDirs {
    public static boolean initialized = false;
    public static int sizeCache = -1;
    public static int countCache = -1;
    /**
     * Set by init and read by setupCacheDir, so calling setupCacheDir before init behaves as if
     * the permission were not granted.
     */
    public static boolean hasExternalPermission = false;

    public static void init(Context ctx) {
        if (!initialized) {
            try {

                // getFilesDir creates the internal files directory if needed, and the fallback
                // below relies on that directory; the returned path itself is discarded.
                ctx.getFilesDir().getAbsolutePath();
                PackageManager pkgManager = ctx.getPackageManager();
                String packageName = ctx.getPackageName();
                if (pkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, packageName)
                        == PackageManager.PERMISSION_GRANTED) {
                    hasExternalPermission = true;
                } else {
                    hasExternalPermission = false;
                }

                setupCacheDir(ctx);
            } catch (Exception e) {
                // On any exception the setup is retried once. If the retry fails too, the failure
                // is ignored.
                try {

                    ctx.getFilesDir().getAbsolutePath();

                    setupCacheDir(ctx);
                } catch (Exception e2) {
                }
            }

            // initialized is set even when both attempts failed, so later calls do nothing.
            initialized = true;
        }
    }

    public static void setupCacheDir(Context ctx) {
        File cacheDir = null;

        try {

            File externalFilesDir = ctx.getExternalFilesDir(null);

            if (externalFilesDir != null) {
                cacheDir = createUniqueDir(externalFilesDir);
            }
        } catch (Throwable e) {
        }

        if (!hasExternalPermission) {
            // Without the permission only the app-specific external directory is used.
        } else {
            if (cacheDir == null) {

                // Android/data/<package name>

                String dir;
                dir = Environment.getExternalStorageDirectory().getPath() + File.separator + "Android" + File.separator + "data" + File.separator + ctx.getPackageName();
                File packageDataDir = new File(dir);
                cacheDir = createUniqueDir(packageDataDir);
            }

            long availableExternalSize = getAvailableExternalBytes();
            // The limit is 31,457,280 bytes. At or below it, even a writable app-specific external
            // directory is dropped, but only on this permission-held path.
            if (availableExternalSize <= 30 * 1024 * 1024) {
                cacheDir = null;
            }
        }

        // Covers a failed probe and the low-space case.
        if (cacheDir == null || !cacheDir.exists()) {
            cacheDir = ctx.getFilesDir().getAbsoluteFile();
        }

        String cacheDirPath = cacheDir.getAbsolutePath();

        PathUtils.init(new CacheDir(cacheDirPath));
        PathUtils pathUtils = PathUtils.getInstance();
        pathUtils.createDirs(pathUtils.cacheDir.root);
    }

    // Returns the directory if a subdirectory can be created in it, else null.
    public static File createUniqueDir(File parent) {
        // A random UUID name keeps the probe from touching existing entries. The probe directory
        // is removed again, and the parent is what gets returned.
        File uniuqeDir = new File(parent, "" + UUID.randomUUID());
        if (uniuqeDir.exists()) {
            uniuqeDir.delete();
        }

        if (uniuqeDir.mkdirs()) {
            uniuqeDir.delete();
            return parent.getAbsoluteFile();
        }
        return null;
    }

    public static long getAvailableExternalBytes() {
        boolean externalStorageAvailable = false;
        try {
            // "mounted" is the value of Environment.MEDIA_MOUNTED. Any other state, or an
            // exception, leaves the result at 0.
            if ("mounted".equals(Environment.getExternalStorageState())) {
                externalStorageAvailable = true;
            }
        } catch (Exception e) {
            externalStorageAvailable = false;
        }

        long available = 0;
        if (externalStorageAvailable) {
            try {
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                StatFs statFs = new StatFs(externalStorageDirectory.getPath());
                // Both counts are widened to long before multiplying. For example, 4096 ×
                // 1,000,000 = 4,096,000,000 bytes, which would overflow an int.
                long blockSize = (long) statFs.getBlockSize();
                long availableBlocks = (long) statFs.getAvailableBlocks();

                available = blockSize * availableBlocks;
            } catch (Exception e) {
                e.printStackTrace();
                available = 0;
            }
        }

        return available;
    }

}
