// Stand-in for Play Billing's SkuDetailsResponseListener.
package e.d.a.a;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(e_2 billingResult, List<i_2> skuDetailsList);
}
