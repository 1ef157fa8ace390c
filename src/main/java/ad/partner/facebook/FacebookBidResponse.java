/*
 * Wraps one Facebook bid result together with the instance that requested it, answering the
 * auction's success, message and price queries from the result's data and sending win or loss
 * notices through the bidding executor. makeCache closes the loop by handing this response back to
 * that instance's cacheWithBidResponse.
 */
package ad.partner.facebook;

import android.content.Context;

import com.velsavan.ad.model.bo.AdBidResponse;
import com.velsavan.ad.model.bo.AdInstance;

public class FacebookBidResponse extends AdBidResponse {
    public com.facebook.bidding.b bidResult;
    public AdInstance adInstance;
    public FacebookBidResponse(AdInstance adInstance, com.facebook.bidding.b bidResult) {
        // Both arguments are required; a null throws at construction so the getters below never
        // dereference a null result.
        if(adInstance == null || bidResult == null){
            throw new IllegalArgumentException("FacebookBidResponse, invalid parameters");
        }
        this.bidResult = bidResult;
        this.adInstance = adInstance;
    }

    @Override
    public boolean isSuccess() {
        return bidResult.a.h;
    }

    @Override
    public String getErrorMessage() {
        return bidResult.a.g;
    }

    @Override
    public double getPrice() {
        return bidResult.a.c;
    }

    @Override
    public void notifyWin() {
        com.facebook.bidding.c.e.a bidData = bidResult.a;
        Context context = bidData.a;
        String winNotice = bidData.e;
        com.facebook.bidding.c.a.a.execute(new com.facebook.bidding.c.c.a(winNotice, context));
    }

    @Override
    public void notifyLoss() {
        com.facebook.bidding.c.e.a bidData = bidResult.a;
        Context context = bidData.a;
        String lossNotice = bidData.f;
        com.facebook.bidding.c.a.a.execute(new com.facebook.bidding.c.c.b(lossNotice, context));
    }

    @Override
    public void makeCache() {
        adInstance.cacheWithBidResponse(this);
    }
}
