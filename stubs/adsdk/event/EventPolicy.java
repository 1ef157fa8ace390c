// Stand-in for the Pangle (ByteDance) open ad SDK 2.x event upload policy.
package adsdk.event;

public class EventPolicy {
    public static class Params {
        public final int batchSize;
        public final long uploadInterval;
        public final long retryInterval;
        public final int maxRetries;
        public final long maxAge;
        public final long backoff;

        public Params(int batchSize, long uploadInterval, long retryInterval, int maxRetries, long maxAge, long backoff) {
            this.batchSize = batchSize;
            this.uploadInterval = uploadInterval;
            this.retryInterval = retryInterval;
            this.maxRetries = maxRetries;
            this.maxAge = maxAge;
            this.backoff = backoff;
        }
    }
}
