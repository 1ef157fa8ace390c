// Stand-in for the Mintegral SDK 14.x controller (obfuscated name): f() the instance, a(config, context) starts it with the app id and key and sets up its cache folders.
package e.u.a.d.d;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class c_2 {
    private static final c_2 instance = new c_2();

    public final Map<String, String> config = new HashMap<>();
    public boolean started;

    public static c_2 f() {
        return instance;
    }

    public void a(Map<String, String> appConfig, Context context) {
        if (appConfig == null) return;
        config.putAll(appConfig);
        started = config.get("mintegral_appid") != null && config.get("mintegral_appkey") != null;
        app.core.SdkContext.getInstance().context = context.getApplicationContext();
        app.core.SdkContext.getInstance().appContext = context.getApplicationContext();
        app.core.SdkContext.getInstance().appId = config.get("mintegral_appid");
        app.core.SdkContext.getInstance().appKey = config.get("mintegral_appkey");
        app.storage2.StorageDirs.init(context);
    }
}
