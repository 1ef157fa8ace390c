package app.facebook.bidding.model;

import com.velsavan.ad.model.bo.AdBidResponse;
import com.velsavan.ad.model.bo.AdInstance;

import bidding.auction.c_2;
import bidding.auction.d_2;

public class FacebookBidResponse extends AdBidResponse {

    public e.l.w.g.b bidInfo;
    public d_2 auction;

    /**
     * The adInstance argument is not stored.
     */
    public FacebookBidResponse(d_2 auction, e.l.w.g.b bidInfo, AdInstance adInstance) {
        this.auction = auction;
        this.bidInfo = bidInfo;
    }

    @Override
    public void makeCache() {
    }

    @Override
    public void notifyWin() {
        // run the win notification task for this entry on the bidding executor
        new c_2(auction, bidInfo).executeOnExecutor(e.l.w.f.a.c);
    }

    @Override
    public void notifyLoss() {
    }

    @Override
    public double getPrice() {
        // The stored price is divided by 100, so a value of 250 becomes 2.5.
        return bidInfo.d() / 100.0;
    }
}
