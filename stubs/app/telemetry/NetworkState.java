// Stand-in for InMobi SDK 9.0.4's connection type probe (renamed): 0 offline, 1 wifi, 2 other.
package app.telemetry;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkState {
    public static int connectionType(boolean detailed) {
        Context context = AppContextHolder.context;
        if (context == null) return 0;
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return 0;
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
