// Stand-in for Vungle SDK 6.x ad-play API implementation (renamed): holds what a play needs.
package ad.engine.api;

import com.vungle.warren.VungleApiClient;
import com.vungle.warren.persistence.Repository;

import ad.engine.AdManager;
import ad.engine.PlacementSource;
import ad.engine.report.ReportQueries;
import ad.engine.tracking.TrackingClient;

public class AdApiImpl implements AdApi {
    public final Repository repository;
    public final ReportQueries reportQueries;
    public final VungleApiClient apiClient;
    public final TrackingClient trackingClient;
    public final ApiTask.ApiListener listener;
    public final AdManager adManager;
    public final PlacementSource placementSource;

    public AdApiImpl(Repository repository, ReportQueries reportQueries, VungleApiClient apiClient, TrackingClient trackingClient,
                     ApiTask.ApiListener listener, AdManager adManager, PlacementSource placementSource) {
        this.repository = repository;
        this.reportQueries = reportQueries;
        this.apiClient = apiClient;
        this.trackingClient = trackingClient;
        this.listener = listener;
        this.adManager = adManager;
        this.placementSource = placementSource;
    }

    @Override
    public TrackingClient getTrackingClient() {
        return trackingClient;
    }
}
