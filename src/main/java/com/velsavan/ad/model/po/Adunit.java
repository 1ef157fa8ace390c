/*
 * Data for one ad unit: owning partner name, id, eCPM, bidding and segment flags, duration,
 * bidders and auto-reward delay; toString leaves out the bidders list.
 */
package com.velsavan.ad.model.po;

import java.util.List;

public class Adunit {
  public String partner;
  public String id;
  public double ecpm;
  public boolean isBidding;
  public boolean isSmartSeg;
  public int duration;
  public List<AdBidder> bidders;
  public int autoRewardAfterSeconds;

  @Override
  public String toString() {
    return "Adunit{"
        + "partner='" + partner + '\''
        + ", id='" + id + '\''
        + ", ecpm=" + ecpm
        + ", isBidding=" + isBidding
        + ", isSmartSeg=" + isSmartSeg
        + ", duration=" + duration
        + ", autoRewardAfterSeconds=" + autoRewardAfterSeconds
        + '}';
  }
}
