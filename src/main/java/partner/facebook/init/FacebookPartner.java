/*
 * Initializes the bidding kit with the application context, then starts a bidder-token fetch whose
 * completion is reported to the init listener as success.
 */
package partner.facebook.init;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;

import bidding.client.BiddingKit;
import partner.facebook.bidding.FacebookBidding;

/**
 * Facebook partner: initializes bidding and fetches a bidder token.
 */
public class FacebookPartner extends Partner {
    public FacebookPartner(AdPartner adPartner) {
        super(adPartner);
    }

    /**
     * Return SDK version name
     * @return SDK Version
     */
    @Override
    public String getSDKVersion() {
        return "1.0";
    }

    @Override
    public boolean initialize(AdPartner adPartner, OnInitializeListener onInitializeListener) {
        // The callback is set before the task starts so the shared instance has it when
        // onPostExecute runs; it reports true even when no token was stored.
        FacebookBidding.instance.listener = new FacebookBidding.BidReadyCallback() {
            @Override
            public void onReady() {
                if (onInitializeListener != null) {
                    onInitializeListener.onInitialized(true);
                }
            }
        };
        BiddingKit.init(AdManager.getInstance().getActivity().getApplicationContext());
        new FacebookBidding.TokenFetchTask(AdManager.getInstance().getActivity(), FacebookBidding.instance).execute();

        // Returns true at once; the outcome arrives later through onInitializeListener.
        return true;
    }
}
