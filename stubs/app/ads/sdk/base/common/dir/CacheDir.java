// Stand-in for the Mintegral SDK's cache root (renamed): the folder its caches live under.
package app.ads.sdk.base.common.dir;

public class CacheDir {
    public final String root;

    public CacheDir(String root) {
        this.root = root;
    }
}
