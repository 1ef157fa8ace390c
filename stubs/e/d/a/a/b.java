// Stand-in for Play Billing's BillingClientImpl (here under its obfuscated name e.d.a.a.b): it binds the Play Store's billing service, which is not on this device, so nothing is ever bought (unpaid).
package e.d.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class b extends a {
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a_4;
    /** The library version sent to the service. */
    public String b = "2.1.0";
    public u d;
    public Context e_4;
    public int f;
    public int g;
    public a i;
    public boolean j;
    public boolean k;
    public boolean l;
    public boolean n;
    public boolean r;
    public String t;
    public ResultReceiver u;
    /** The bound billing service; null while not connected. */
    public IBinder service;
    private final h_2 listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;

    public b(String versionName, boolean enablePendingPurchases, int childDirected, Context context, h_2 listener,
            int underAgeOfConsent) {
        if (versionName != null) {
            b = versionName;
        }
        r = enablePendingPurchases;
        f = childDirected;
        g = underAgeOfConsent;
        e_4 = context.getApplicationContext();
        this.listener = listener;
        d = new u(e_4, listener);
        u = new ResultReceiver(handler);
    }

    /** isReady. */
    public boolean a() {
        return a_4 == 2 && service != null;
    }

    /** Reports a failed result to the purchases listener and returns it. */
    public e_2 a(e_2 result) {
        listener.b(result, null);
        return result;
    }

    /**
     * The timeout and onTimeout are ignored here, so a task that hangs is never cut off; the
     * library schedules onTimeout after the timeout.
     */
    public <T> Future<T> a(Callable<T> task, long timeoutMillis, Runnable onTimeout) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor.submit(task);
    }

    @Override
    public f_2.a a(String skuType) {
        if (!a()) {
            return new f_2.a(s.l, null);
        }
        // When connected it always lists no purchases instead of asking the service.
        return new f_2.a(s.k, new ArrayList<f_2>());
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!a()) {
            responseListener.onSkuDetailsResponse(s.l, null);
            return;
        }
        // The params are never read, and no details come back when connected.
        responseListener.onSkuDetailsResponse(s.k, new ArrayList<i_2>());
    }

    /** The connection to the billing service. */
    public class a implements ServiceConnection {
        private final c_2 stateListener;

        public a(c_2 stateListener, Object unused) {
            this.stateListener = stateListener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = binder;
            a_4 = 2;
            stateListener.a(s.k);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            a_4 = 0;
            stateListener.a();
        }
    }
}
