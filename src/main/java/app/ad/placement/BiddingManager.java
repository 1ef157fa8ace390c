/*
 * Singleton holding bid instance groups keyed by string, plus a last-bidding time that starts at
 * zero.
 */
package app.ad.placement;

import com.velsavan.ad.model.bo.BidInstanceGroup;

import java.util.HashMap;

public class BiddingManager {
    public static final BiddingManager instance = new BiddingManager();
    public HashMap<String, BidInstanceGroup> groups = new HashMap<>();
    public long lastBiddingTime = 0;

}
