// Stand-in for Vungle SDK 6.x ad-play API (renamed).
package ad.engine.api;

import ad.engine.tracking.TrackingClient;

public interface AdApi {
    TrackingClient getTrackingClient();
}
