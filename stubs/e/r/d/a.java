// Stand-in for InMobi SDK 9.x InMobiSdk (obfuscated name): init answered on the main thread, no network.
package e.r.d;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.sdk.SdkInitializationListener;

import org.json.JSONObject;

import app.telemetry.AdConfig2;
import app.telemetry.AppContextHolder;
import app.telemetry.ConfigStore;
import app.telemetry.EventStore;
import app.telemetry.PeriodicTaskScheduler;

public class a {
    public static boolean initialized;
    /** The SDK's telemetry events (the interstitial's load and show, e.r.a.a), uploaded by the scheduler that init starts. */
    public static final EventStore telemetryEvents = new EventStore();
    public static PeriodicTaskScheduler telemetry;

    /** The upload config; its URL comes from the "inmobi.telemetry.url" setting (this machine by default). */
    public static AdConfig2 telemetryConfig() {
        AdConfig2 config = new AdConfig2();
        config.name = "telemetry";
        config.url = System.getProperty("inmobi.telemetry.url", "http://127.0.0.1:8089/telemetry");
        config.period = 60;
        config.maxRetries = 2;
        config.maxEventAge = 86400;
        config.mobileBatchSize = 5;
        config.wifiBatchSize = 5;
        config.mobileInterval = 5;
        config.wifiInterval = 5;
        config.maxDelay = 300;
        config.minEventCount = 5;
        return config;
    }

    /** The SDK version. */
    public static String a() {
        // A fixed string in this stub, whatever build is running; the real SDK reports its own
        // version.
        return "9.0.4";
    }

    /** Init with an account id and the consent object. */
    public static void a(final Context context, final String accountId, JSONObject consent, final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initialized = accountId != null && !accountId.isEmpty();
                if (initialized) {
                    // The SDK keeps its context and account, then starts its config store.
                    AppContextHolder.context = context.getApplicationContext();
                    AppContextHolder.accountId = accountId;
                    ConfigStore.start();
                }
                if (initialized && telemetry == null) {
                    telemetry = new PeriodicTaskScheduler(telemetryEvents, telemetryEvents, telemetryConfig());
                    telemetry.scheduleTask("telemetry", true);
                }
                if (listener != null) listener.onInitializationComplete(initialized ? null : new Error("Invalid account id"));
            }
        });
    }
}
