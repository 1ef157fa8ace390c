// Stand-in for Vungle SDK 6.x tracking config and network-type probe (renamed): ConnectivityManager's type of the active network, -1 offline.
package ad.engine.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.model.TrackingConfig;

public class ConfigFactory {
    private static ConfigFactory instance;
    public final Context context;
    /** Tracking is off until a config turns it on. */
    public final TrackingConfig config = new TrackingConfig();

    private ConfigFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ConfigFactory getInstance(Context context) {
        if (instance == null) instance = new ConfigFactory(context);
        return instance;
    }

    public int getNetworkType() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null || !info.isConnected() ? -1 : info.getType();
    }
}
