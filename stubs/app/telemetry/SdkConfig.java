// Stand-in for InMobi SDK 9.0.4's ad config (renamed): the network timeouts and whether Moat tracking is on.
package app.telemetry;

public class SdkConfig {
    /** The SDK's current config. */
    public static final Configs configs = new Configs();

    public static class Configs {
        public boolean moatEnabled = true;
    }

    /** Whether an ad's views are measured through OMID. */
    public static class ViewabilityConfig {
        public boolean omidEnabled = true;
    }

    public static class NetworkConfig {
        public final Timeouts timeouts = new Timeouts();
    }

    /** In milliseconds. */
    public static class Timeouts {
        public int requestTimeout = 15000;
    }
}
