/*
 * Read-only accessors that pair a generated Bid with its entry name and numeric price.
 */
package bidding.model;

import com.facebook.biddingkit.gen.Bid;

/**
 * A bid taking part in an auction: the bid, the name of its entry and its price.
 */
public interface BidEntry {

    Bid getBid();

    String getEntryName();

    double getPrice();
}
