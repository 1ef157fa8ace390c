// Stand-in for Play Billing's buy-intent call (here under its obfuscated name e.d.a.a.n_2): no billing service here, so it answers BILLING_UNAVAILABLE.
package e.d.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class n_2 implements Callable<Bundle> {
    public n_2(b client, String sku, String skuType) {
    }

    @Override
    public Bundle call() {
        return l_2.unavailable();
    }
}
