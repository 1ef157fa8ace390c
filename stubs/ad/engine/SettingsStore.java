// Stand-in for Vungle SDK 6.x runtime settings (renamed): the load throttle and header bidding, unset until a config sets them.
package ad.engine;

public class SettingsStore {
    public DownloadThrottle throttle;
    public HeaderBiddingConfig headerBidding;
}
