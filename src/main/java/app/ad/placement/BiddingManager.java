package app.ad.placement;

import com.velsavan.ad.model.bo.BidInstanceGroup;

import java.util.HashMap;

public class BiddingManager {
    public static final BiddingManager INSTANCE = new BiddingManager();
    /**
     * Shared single instance. Groups are kept by string key.
     */
    public HashMap<String, BidInstanceGroup> instanceGroups = new HashMap<>();
    public long cacheTime = 0;

}
