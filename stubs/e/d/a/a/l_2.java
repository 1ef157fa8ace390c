// Stand-in for Play Billing's buy-intent call with extra params (here under its obfuscated name e.d.a.a.l_2): no billing service here, so it answers BILLING_UNAVAILABLE.
package e.d.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class l_2 implements Callable<Bundle> {
    public l_2(b client, int apiVersion, String sku, String skuType, Bundle extraParams) {
    }

    @Override
    public Bundle call() {
        return unavailable();
    }

    static Bundle unavailable() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", s.b.a);
        bundle.putString("DEBUG_MESSAGE", s.b.b);
        return bundle;
    }
}
