// Stand-in for Vungle SDK 6.x ServiceLocator builder (renamed): the placement source of the SDK.
package ad.engine;


public class PlacementSourceProvider extends DependencyContainer.Provider {
    public final DependencyContainer container;

    public PlacementSourceProvider(DependencyContainer container) {
        container.super();
        this.container = container;
    }

    @Override
    public Object create() {
        return DependencyContainer.placementSource;
    }
}
