// Stand-in for Vungle SDK 6.x cache size policy (renamed): the cache may use ratio of the free space of its disk.
package ad.engine;

import com.vungle.warren.persistence.CacheManager;

public class SizeLimitPolicy {
    public final CacheManager cacheManager;
    public final SettingsStore settings;
    public final float ratio;

    public SizeLimitPolicy(CacheManager cacheManager, SettingsStore settings, float ratio) {
        this.cacheManager = cacheManager;
        this.settings = settings;
        this.ratio = ratio;
    }

    public long limit() {
        return (long) (cacheManager.c().getUsableSpace() * ratio);
    }
}
