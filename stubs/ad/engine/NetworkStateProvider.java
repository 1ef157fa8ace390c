// Stand-in for Vungle SDK 6.x ServiceLocator builder (renamed): the network state.
package ad.engine;


public class NetworkStateProvider extends DependencyContainer.Provider {
    public final DependencyContainer container;

    public NetworkStateProvider(DependencyContainer container) {
        container.super();
        this.container = container;
    }

    @Override
    public Object create() {
        return new NetworkState(container.context);
    }
}
