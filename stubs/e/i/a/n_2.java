// Stand-in for Chartboost SDK 7.5 SDK (obfuscated name): w the started SDK, g and l its interstitial and rewarded video units, h and m the same units' error reports.
package e.i.a;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import e.i.a.d.e_2;
import e.i.a.p.i0;

public class n_2 {
    public static n_2 w;
    static e.i.a.b delegate;
    private static final Handler main = new Handler(Looper.getMainLooper());

    public final ActivityHandler r;
    public final Handler q = main;
    public final Executor b = new Executor() {
        @Override
        public void execute(Runnable command) {
            main.post(command);
        }
    };
    public final AtomicReference<e_2> n = new AtomicReference<>(new e_2());
    public final i0 g = new i0(false);
    public final i0 l = new i0(true);
    public final i0 h = g;
    public final i0 m = l;
    public boolean autoCacheAds = true;

    n_2(Activity activity) {
        r = new ActivityHandler(activity);
    }

    public static e.i.a.b delegate() {
        return delegate;
    }

    /** Runs an API call on the main thread. */
    public static void b(Runnable call) {
        main.post(call);
    }

    /** The SDK is ready for calls. */
    public static boolean b() {
        return w != null;
    }

    /** Setting call: type 1 turns auto caching on or off. */
    public class b implements Runnable {
        private final int type;
        public boolean d;

        public b(int type) {
            this.type = type;
        }

        @Override
        public void run() {
            if (type == 1) autoCacheAds = d;
        }
    }

    /** Follows the app's activity. */
    public static class ActivityHandler {
        private Activity activity;
        public Application.ActivityLifecycleCallbacks k;

        ActivityHandler(Activity activity) {
            this.activity = activity;
        }

        public Activity a() {
            return activity;
        }

        public void b(Activity a) {
            activity = a;
        }

        public void d(Activity a) {
            activity = a;
        }

        public void f(Activity a) {
            activity = a;
        }

        public void g(Activity a) {
        }

        public void h(Activity a) {
        }

        public void j(Activity a) {
            if (activity == a) activity = null;
        }
    }
}
