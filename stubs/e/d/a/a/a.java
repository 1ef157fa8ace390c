// Stand-in for Play Billing's BillingClient (com.android.billingclient.api.BillingClient, here under its obfuscated name e.d.a.a.a).
package e.d.a.a;

import com.android.billingclient.api.SkuDetailsParams;

public abstract class a {
    /** queryPurchases. */
    public abstract f_2.a a(String skuType);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);
}
