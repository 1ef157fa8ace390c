// Stand-in for InMobi SDK 9.x InMobiSdk (obfuscated name): init answered on the main thread, no network.
package e.r.d;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.sdk.SdkInitializationListener;

import org.json.JSONObject;

public class a {
    public static boolean initialized;

    /** The SDK version. */
    public static String a() {
        return "9.0.4";
    }

    /** Init with an account id and the consent object. */
    public static void a(Context context, final String accountId, JSONObject consent, final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initialized = accountId != null && !accountId.isEmpty();
                if (listener != null) listener.onInitializationComplete(initialized ? null : new Error("Invalid account id"));
            }
        });
    }
}
