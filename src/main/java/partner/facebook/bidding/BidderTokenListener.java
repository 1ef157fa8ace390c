package partner.facebook.bidding;

/**
 * Bidder token callback listener for generating bidder tokens
 */
public interface BidderTokenListener {

    /**
     * @param placementId placement ID
     * @param token       token returned by calling BidderTokenProvider.getBidderToken
     */
    void onTokenReady(String placementId, String token);
}
