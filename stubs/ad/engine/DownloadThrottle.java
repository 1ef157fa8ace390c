// Stand-in for Vungle SDK 6.x load throttle (renamed): no load before minIntervalMillis.
package ad.engine;

public class DownloadThrottle {
    public long minIntervalMillis;
}
