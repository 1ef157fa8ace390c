/*
 * Marker type with no methods; the waterfall auction task casts it to the concrete handler.
 */
package bidding.auction;

public interface AuctionResultHandler {
}
