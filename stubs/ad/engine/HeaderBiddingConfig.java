// Stand-in for Vungle SDK 6.x header-bidding settings (renamed).
package ad.engine;

public class HeaderBiddingConfig {
    public boolean enabled;
}
