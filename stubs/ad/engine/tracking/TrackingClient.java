// Stand-in for Vungle SDK 6.x AdAnalytics client (renamed): sends an ad's events through the tracker's event sink to a job runner.
package ad.engine.tracking;

import com.vungle.warren.VungleApiClient;

import app.jobs.JobRunner;
import app.tracking.EventSink;
import app.tracking.EventSinkAdapter;

public class TrackingClient {
    public final VungleApiClient apiClient;
    public final JobRunner jobRunner = new JobRunner();
    public final EventSink sink = new EventSinkAdapter(jobRunner);

    public TrackingClient(VungleApiClient apiClient) {
        this.apiClient = apiClient;
    }
}
