/*
 * Named set of ad units with caching, bidding and load-timeout settings.
 */
package com.velsavan.ad.model.po;

import java.util.List;

public class AdunitGroup {

    public String name;
    public boolean isSequentialCache;
    public boolean isBiddingGroup;
    public float adLoadTimeOutSec;
    public List<Adunit> adunits;
}
