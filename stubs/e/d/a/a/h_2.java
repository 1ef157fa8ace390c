// Stand-in for Play Billing's PurchasesUpdatedListener (here under its obfuscated name e.d.a.a.h_2).
package e.d.a.a;

import java.util.List;

public interface h_2 {
    /** onPurchasesUpdated. */
    void b(e_2 billingResult, List<f_2> purchases);
}
