// Stand-in for InMobi SDK 9.0.4's network metrics (renamed): request count, bytes and latency.
package app.telemetry;

public class Metrics {
    public long requests;
    public long bytes;
    public long requestBytes;
    public long latencyMs;

    public static class holder {
        public static final Metrics INSTANCE = new Metrics();
    }

    public static Metrics getInstance() {
        return holder.INSTANCE;
    }

    public synchronized void recordRequest(String url) {
        requests++;
    }

    public synchronized void recordSize(long size) {
        bytes += size;
    }

    public synchronized void recordRequestSize(long size) {
        requests++;
        requestBytes += size;
    }

    public synchronized void recordResponseSize(long size) {
        bytes += size;
    }

    public synchronized void recordLatency(long ms) {
        latencyMs += ms;
    }
}
