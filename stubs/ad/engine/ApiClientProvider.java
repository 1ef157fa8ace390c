// Stand-in for Vungle SDK 6.x ServiceLocator builder (renamed): the API client.
package ad.engine;

import com.vungle.warren.VungleApiClient;

public class ApiClientProvider extends DependencyContainer.Provider {
    public final DependencyContainer container;

    public ApiClientProvider(DependencyContainer container) {
        container.super();
        this.container = container;
    }

    @Override
    public Object create() {
        return new VungleApiClient(container.context);
    }
}
