// Stand-in for Play Billing's BillingBroadcastManager (here under its obfuscated name e.d.a.a.u).
package e.d.a.a;

import android.content.Context;

public class u {
    public final Context a;
    public final v b;

    public u(Context context, h_2 listener) {
        a = context;
        b = new v(this, listener);
    }
}
