// Stand-in for Vungle SDK 6.x ServiceLocator builder (renamed): the runtime settings.
package ad.engine;


public class SettingsStoreProvider extends DependencyContainer.Provider {
    public final DependencyContainer container;

    public SettingsStoreProvider(DependencyContainer container) {
        container.super();
        this.container = container;
    }

    @Override
    public Object create() {
        return new SettingsStore();
    }
}
