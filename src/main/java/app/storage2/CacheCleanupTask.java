/*
 * Trims the resource cache directory using the cache entry for the current app id, or the default
 * entry when none is stored. The first pass deletes the whole directory if its size exceeds the
 * configured megabytes. The second pass deletes each file older than the retention window. Each
 * pass has its own catch, so a failure in the first does not stop the second. The outer catch
 * keeps exceptions from leaving run.
 */
package app.storage2;

import app.ads.sdk.base.common.dir.PathUtils;
import app.core.SdkContext;
import app.ads.sdk.config.CacheEntry;
import app.ads.sdk.config.CacheManager2;
import ad.integration.util.IntegrationHelper;

import java.io.File;

public final class CacheCleanupTask implements Runnable {
    @Override
    public final void run() {
        try {
            CacheEntry entry = CacheManager2.getInstance().getEntry(SdkContext.getInstance().getAppId());

            if (entry == null) {
                entry = CacheManager2.getInstance().getDefaultEntry();
            }

            final String mintegralFilePath = PathUtils.getPath(com.mintegral.msdk.base.common.b.c_2.MINTEGRAL_RES_MANAGER_DIR);
            int cacheSizeMb = entry.cacheSizeMb;
            File file = new File(mintegralFilePath);
            try {
                // The limit is computed in int arithmetic, so 50 MB gives 52,428,800 bytes. A
                // value of 2048 MB or more overflows the int range.
                if (IntegrationHelper.getFolderSize(file) > cacheSizeMb * 1024 * 1024) {
                    IntegrationHelper.deleteRecursively(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable th) {
            }

            int retentionSeconds = entry.cacheRetentionSeconds;
            long now = System.currentTimeMillis();

            try {
                // The retention is also multiplied in int arithmetic. For example, 86,400 seconds
                // gives a cutoff of 86,400,000 ms before now, which is one day ago.
                final long cutoffTime = now - retentionSeconds * 1000;
                String cutoffCachePath = PathUtils.getPath(com.mintegral.msdk.base.common.b.c_2.MINTEGRAL_RES_MANAGER_DIR);

                for (File f : IntegrationHelper.listFilesRecursive(new File(cutoffCachePath))) {
                    long lastModified = f.lastModified();
                    // The isFile check keeps directories, so only old plain files are removed.
                    if (lastModified < cutoffTime && f.exists() && f.isFile()) {
                        f.delete();
                    }
                }
            } catch (Throwable th) {
                th.getMessage();
            }
        } catch (Exception ignored) {
        }
    }
}
