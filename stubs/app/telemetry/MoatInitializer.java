// Stand-in for InMobi SDK 9.0.4's Moat start-up (renamed): starts the Moat library once, with the app.
package app.telemetry;

import android.app.Application;

public class MoatInitializer {
    public static boolean initialized;
    public static Application application;

    public static void initialize(Application app) {
        application = app;
        initialized = true;
    }
}
