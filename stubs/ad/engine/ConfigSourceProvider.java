// Stand-in for Vungle SDK 6.x ServiceLocator builder (renamed): the config store.
package ad.engine;

import ad.engine.config.ConfigSource;

public class ConfigSourceProvider extends DependencyContainer.Provider {
    public final DependencyContainer container;

    public ConfigSourceProvider(DependencyContainer container) {
        container.super();
        this.container = container;
    }

    @Override
    public Object create() {
        return new ConfigSource();
    }
}
