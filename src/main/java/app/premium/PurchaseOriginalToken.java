package app.premium;

import com.brilano.storymaker.models.PurchaseOriginal;

import e.n.d.t.a;

public class PurchaseOriginalToken extends a<PurchaseOriginal> {
    public PurchaseOriginalToken(BillingManager billingManager) {
    }
}
