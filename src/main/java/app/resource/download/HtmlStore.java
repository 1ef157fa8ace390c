/*
 * Keeps HTML bodies as files named by the MD5 of the normalized URL inside one cache directory, so
 * saveHtml and loadHtml map a URL to the same file. Every failure is swallowed and turned into
 * false or null.
 */
package app.resource.download;

import app.base.common.dir.DirectoryManager;
import app.storage2.AppUtils;
import app.support.util.FileUtils;

import com.mintegral.msdk.base.common.b.c_2;

import java.io.File;

/**
 * HTML 文件存储
 */
public final class HtmlStore {

    /**
     * Package-private; the cache directory path is resolved once from DirectoryManager.
     */
    HtmlStore() {
        cacheDir = DirectoryManager.getDirPath(c_2.MINTEGRAL_700_HTML);
    }

    public static final class InstanceHolder {
        public static HtmlStore instance = new HtmlStore();
    }


    public final boolean saveHtml(final String url, final byte[] bytes) {
        try {
            if (bytes != null && bytes.length > 0) {
                // Hashing the normalized URL makes URLs that normalize to the same string share
                // one file.
                String md5 = FileUtils.md5(AppUtils.CollectionUtils.normalizeUrl(url));
                String cacheName = cacheDir + "/" + md5 + ".html";
                if (FileUtils.writeFile(bytes, new File(cacheName))) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        // Reached for empty input, a failed write or any exception.
        return false;
    }

    /**
     * 按url读取html内容文本
     *
     * @param url 资源URL
     * @return html内容文本，不存在或读取失败时为 null
     */
    public final String loadHtml(String url) {
        try {
            String md5 = FileUtils.md5(AppUtils.CollectionUtils.normalizeUrl(url));
            String cacheName = cacheDir + "/" + md5 + ".html";

            File cacheFile = new File(cacheName);
            // A missing file gives null, which DownloadTask treats as not stored.
            if (cacheFile.exists()) {
                return FileUtils.readFile(cacheFile);
            } else {
                return null;
            }
        } catch (Throwable e) {
        }

        return null;
    }

    public String cacheDir;
}
