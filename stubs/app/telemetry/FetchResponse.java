// Stand-in for InMobi SDK 9.0.4's config response (renamed): one result per config type.
package app.telemetry;

public class FetchResponse {
    public static class FetchResult {
        public final ConfigKey key;
        public final int status;
        public final FetchError response;

        public FetchResult(ConfigKey key, int status, FetchError response) {
            this.key = key;
            this.status = status;
            this.response = response;
        }
    }
}
