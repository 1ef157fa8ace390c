// Stand-in for Play Billing's buy-intent call for a subscription update (here under its obfuscated name e.d.a.a.k_2): no billing service here, so it answers BILLING_UNAVAILABLE.
package e.d.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class k_2 implements Callable<Bundle> {
    public k_2(b client, d_2 params, String sku) {
    }

    @Override
    public Bundle call() {
        return l_2.unavailable();
    }
}
