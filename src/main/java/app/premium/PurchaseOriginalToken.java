/*
 * Gson TypeToken whose type is PurchaseOriginal, used by BillingManager to parse subscription
 * JSON.
 */
package app.premium;

import com.brilano.storymaker.models.PurchaseOriginal;

import com.google.gson.reflect.TypeToken;

public class PurchaseOriginalToken extends TypeToken<PurchaseOriginal> {
    public PurchaseOriginalToken(BillingManager billingManager) {
    }
}
