// Stand-in for the Pangle (ByteDance) open ad SDK 2.x TTAdSdk (obfuscated name): init keeps the app id and name.
package e.h.a.b;

import android.content.Context;

import e.h.a.b.t.i_2;
import e.h.a.b.t.v;

public class m_2 {
    private static final v manager = new v();

    /** The ad manager. */
    public static v a() {
        return manager;
    }

    /** Init. */
    public static void a(Context context, j_2 config) {
        i_2.o_2.a_4 = config.a;
        i_2.o_2.b_3 = config.b;
        adsdk.core.SdkContainer.appContext = context.getApplicationContext();
        // The SDK installs its crash log at init.
        app.crash.monitor.CrashReporter.getInstance().init(context);
    }
}
