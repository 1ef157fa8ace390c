// Stand-in for Vungle SDK 6.x ServiceLocator builder (renamed): the cache folder manager.
package ad.engine;

import com.vungle.warren.persistence.CacheManager;

public class CacheManagerProvider extends DependencyContainer.Provider {
    public final DependencyContainer container;

    public CacheManagerProvider(DependencyContainer container) {
        container.super();
        this.container = container;
    }

    @Override
    public Object create() {
        return new CacheManager(container.context);
    }
}
