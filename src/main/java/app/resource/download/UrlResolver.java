/*
 * Keeps downloaded resource zips unpacked on disk, one folder per url. The folder name is the md5
 * of the normalized url under cacheDir, so save and resolve reach the same folder for equal urls.
 * save writes the entries and reports whether any file came out, and resolve treats a non-empty
 * folder as downloaded.
 */
package app.resource.download;

import android.text.TextUtils;

import app.base.common.dir.DirectoryManager;
import app.storage2.AppUtils;
import app.support.util.FileUtils;

import com.mintegral.msdk.base.common.b.c_2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Maps a resource url to the folder its downloaded zip was unpacked into.
 */
public final class UrlResolver {

    UrlResolver() {
        // The directory is fixed when the singleton is first built and is not read again
        // afterwards.
        cacheDir = DirectoryManager.getDirPath(c_2.MINTEGRAL_700_RES);
    }

    public static final class InstanceHolder {
        public static UrlResolver instance = new UrlResolver();
    }

    public String cacheDir;

    private File folder(String url) throws Exception {
        // Normalizing before hashing maps url variants that normalize alike to one folder. An
        // exception from hashing or from normalizing reaches the caller.
        return new File(cacheDir, FileUtils.md5(AppUtils.CollectionUtils.normalizeUrl(url)));
    }

    /** The unpacked folder of the url, null when it was not downloaded. */
    public String resolve(String url) {
        try {
            File folder = folder(url);
            String[] files = folder.list();
            // A missing folder makes list return null; both that and an empty folder give null.
            return files != null && files.length > 0 ? folder.getAbsolutePath() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Unpacks the zip's bytes into the url's folder; false when they are not a usable zip. */
    public boolean save(String url, byte[] zip) {
        // Null or empty bytes and an empty url are rejected before any folder is touched.
        if (zip == null || zip.length == 0 || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            File folder = folder(url);
            ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip));
            byte[] buf = new byte[4096];
            int count = 0;
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File out = new File(folder, entry.getName());
                // Entries whose canonical path leaves the folder, such as ../x, are skipped. The
                // separator suffix stops a sibling folder like abcd from passing as abc.
                if (!out.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are created per entry, so a zip without directory entries still
                // unpacks. Files that already exist are overwritten and never cleared first.
                out.getParentFile().mkdirs();
                try (FileOutputStream file = new FileOutputStream(out)) {
                    for (int n; (n = in.read(buf)) != -1; ) {
                        file.write(buf, 0, n);
                    }
                }
                // Only written files are counted; a zip holding only directories, or only skipped
                // entries, returns false.
                count++;
            }
            in.close();
            return count > 0;
        } catch (Exception e) {
            // Any failure, such as a malformed zip or a write error, returns false, and files
            // written before it stay on disk.
            return false;
        }
    }
}
