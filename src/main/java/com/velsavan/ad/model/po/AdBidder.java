package com.velsavan.ad.model.po;

/**
 * One bidder entry, listed in Adunit.bidders and tied to a partner by name.
 */
public class AdBidder {

    public String id;
    //bidder Demand Source Partner 's name
    public String partner;
    public String appId;
}
