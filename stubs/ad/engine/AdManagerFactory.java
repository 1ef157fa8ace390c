// Stand-in for Vungle SDK 6.x ServiceLocator builder (renamed): the ad loader from the other parts.
package ad.engine;

import com.vungle.warren.VungleApiClient;
import com.vungle.warren.downloader.Downloader;
import com.vungle.warren.persistence.Repository;

public class AdManagerFactory extends DependencyContainer.Provider {
    public final DependencyContainer container;

    public AdManagerFactory(DependencyContainer container) {
        container.super();
        this.container = container;
    }

    @Override
    public Object create() {
        return new AdManager(container.resolve(PlacementSource.class), container.resolve(Repository.class),
                container.resolve(SettingsStore.class), container.resolve(VungleApiClient.class),
                container.resolve(TrackingManager.class), container.resolve(Downloader.class));
    }
}
