// Stand-in for Vungle SDK 6.x ServiceLocator builder (renamed): the placement API over the placement source.
package ad.engine;


public class AdPlacementApiProvider extends DependencyContainer.Provider {
    public final DependencyContainer container;

    public AdPlacementApiProvider(DependencyContainer container) {
        container.super();
        this.container = container;
    }

    @Override
    public Object create() {
        return new ad.engine.api.AdPlacementApi() {
            @Override
            public java.util.Collection<String> validPlacements() {
                return container.resolve(PlacementSource.class).validPlacements();
            }
        };
    }
}
