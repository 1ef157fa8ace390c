package bidding.source;

/**
 * Supplies an integer id through getId and declares nothing else.
 */
public interface AuctionIdProvider {
    /**
     * Id used for auction purposes.
     * @return the id.
     */
    int getId();
}
