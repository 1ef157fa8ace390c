// Stand-in for AdColony SDK 4.x's controller (renamed): the one alert tracker, and the message dispatcher of the ad page in use.
package core.internal;

import app.ads.bridge.AdSessionManager;
import app.ads.bridge.AlertTracker;

public class CoreUtils {
    private static final CoreUtils instance = new CoreUtils();
    private final AlertTracker alertTracker = new AlertTracker();
    public AdSessionManager dispatcher;

    public static CoreUtils getInstance() {
        return instance;
    }

    public AlertTracker getAlertTracker() {
        return alertTracker;
    }
}
