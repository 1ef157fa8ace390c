package bidding.model;

/**
 * The request side of an auction: the bids its caller brings along.
 */
public interface AuctionRequest {
}
