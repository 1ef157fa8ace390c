// Stand-in for the Mintegral SDK's cache path helper (renamed): each cache kind's folder under the root that init() was given.
package app.ads.sdk.base.common.dir;

import com.mintegral.msdk.base.common.b.c_2;

import java.io.File;

public class PathUtils {
    private static PathUtils instance;

    public final CacheDir cacheDir;

    private PathUtils(CacheDir cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static synchronized void init(CacheDir cacheDir) {
        instance = new PathUtils(cacheDir);
    }

    public static synchronized PathUtils getInstance() {
        return instance;
    }

    /** Makes each kind's folder under the root. */
    public void createDirs(String root) {
        for (c_2 kind : c_2.values()) {
            new File(root, kind.name().toLowerCase()).mkdirs();
        }
    }

    public static String getPath(c_2 kind) {
        return new File(getInstance().cacheDir.root, kind.name().toLowerCase()).getAbsolutePath();
    }
}
