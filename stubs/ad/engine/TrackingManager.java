// Stand-in for Vungle SDK 6.x vision controller (renamed): the tracking config, the repository its queries use and the network type.
package ad.engine;

import com.vungle.warren.persistence.Repository;

import ad.engine.config.ConfigFactory;
import app.model.TrackingConfig;

public class TrackingManager {
    public final Repository repository;
    public final ConfigFactory configFactory;
    public final TrackingConfig config;

    public TrackingManager(Repository repository, ConfigFactory configFactory) {
        this.repository = repository;
        this.configFactory = configFactory;
        this.config = configFactory.config;
    }
}
