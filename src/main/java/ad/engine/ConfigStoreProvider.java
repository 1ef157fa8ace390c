/*
 * Creates the TrackingManager registered in DependencyContainer, pairing the resolved Repository
 * with the ConfigFactory instance obtained for the container's application context.
 */
package ad.engine;

import com.vungle.warren.persistence.Repository;

import ad.engine.config.ConfigFactory;

public class ConfigStoreProvider extends DependencyContainer.Provider {
    public final DependencyContainer container;

    public ConfigStoreProvider(DependencyContainer container) {
        container.super();
        this.container = container;
    }

    @Override
    public Object create() {
        return new TrackingManager(container.resolve(Repository.class), ConfigFactory.getInstance(container.context));
    }
}
