/*
 * Creates the CacheStore registered in DependencyContainer: a CacheStoreImpl over the resolved
 * CacheManager, combining a CachePolicy named clever_cache with a SizeLimitPolicy that also reads
 * the SettingsStore.
 */
package ad.engine;

import com.vungle.warren.persistence.CacheManager;

import app.download.CachePolicy;
import app.download.CacheStore;
import ad.engine.download.CacheStoreImpl;

import java.util.concurrent.TimeUnit;

public class CleverCacheFactory extends DependencyContainer.Provider {
    public final DependencyContainer container;

    public CleverCacheFactory(DependencyContainer container) {
        container.super();
        this.container = container;
    }

    @Override
    public Object create() {
        CacheManager cacheManager = container.resolve(CacheManager.class);
        // The SizeLimitPolicy gets a factor of 0.1f and the store a 90-day span, passed as
        // 7,776,000,000 milliseconds.
        CacheStore cache = new CacheStoreImpl(
                cacheManager,
                new CachePolicy(
                        cacheManager,
                        "clever_cache"
                ),
                new SizeLimitPolicy(cacheManager, container.resolve(SettingsStore.class), 0.1f),
                TimeUnit.DAYS.toMillis(90L)
        );

        return cache;
    }
}
