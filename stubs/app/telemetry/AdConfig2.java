// Stand-in for InMobi SDK 9.0.4's event-upload config (renamed): where, how often and in what batches events go.
package app.telemetry;

public class AdConfig2 {
    public String name;
    public String url;
    /** Seconds between runs of the upload task. */
    public long period;
    public int maxRetries;
    public long maxEventAge;
    public int mobileBatchSize;
    public int wifiBatchSize;
    public long mobileInterval;
    public long wifiInterval;
    public long maxDelay;
    public int minEventCount;
}
