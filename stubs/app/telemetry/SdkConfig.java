// Stand-in for InMobi SDK 9.0.4's ad config (renamed): the network timeouts.
package app.telemetry;

public class SdkConfig {
    public static class NetworkConfig {
        public final Timeouts timeouts = new Timeouts();
    }

    /** In milliseconds. */
    public static class Timeouts {
        public int requestTimeout = 15000;
    }
}
