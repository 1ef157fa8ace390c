// Stand-in for Play Billing's BillingBroadcastReceiver (here under its obfuscated name e.d.a.a.v): hands the store's purchase broadcasts to the listener.
package e.d.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class v extends BroadcastReceiver {
    public final h_2 a_4;
    /** Whether it is registered. */
    public boolean b;
    public final u c;

    public v(u manager, h_2 listener) {
        c = manager;
        a_4 = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        e_2.a builder = e_2.a();
        builder.a = intent.getIntExtra("RESPONSE_CODE", 6);
        builder.b = intent.getStringExtra("DEBUG_MESSAGE");
        a_4.b(builder.a(), new ArrayList<f_2>());
    }
}
