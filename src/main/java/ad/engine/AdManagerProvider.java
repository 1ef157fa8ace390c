/*
 * Builds the AdApi service for DependencyContainer, assembling an AdApiImpl from dependencies
 * resolved out of the owning container plus the container's static listener and placement source.
 */
package ad.engine;

import com.vungle.warren.VungleApiClient;
import com.vungle.warren.persistence.Repository;

import ad.engine.api.AdApiImpl;
import ad.engine.report.ReportQueries;
import ad.engine.tracking.TrackingClient;

public class AdManagerProvider extends DependencyContainer.Provider {
    public final DependencyContainer container;

    public AdManagerProvider(DependencyContainer container) {
        // Provider is an inner class of DependencyContainer, so its constructor must bind the
        // enclosing container through this qualified super call.
        container.super();
        this.container = container;
    }

    @Override
    public Object create() {
        // VungleApiClient is resolved twice, once for AdApiImpl and once for the TrackingClient;
        // with a caching provider both calls return the same client.
        return new AdApiImpl(
                container.resolve(Repository.class),
                container.resolve(ReportQueries.class),
                container.resolve(VungleApiClient.class),
                new TrackingClient(container.resolve(VungleApiClient.class)),
                DependencyContainer.listener,
                container.resolve(AdManager.class),
                DependencyContainer.placementSource
        );
    }
}
