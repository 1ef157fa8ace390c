/*
 * Reports system network changes to ConnectivityMonitor.notifyChange, after the superclass handler
 * runs. It passes true when a network becomes available and false when one is lost, both labelled
 * "SYSTEM_CONNECTIVITY_CHANGE".
 */
package app.telemetry;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

    public NetworkChangeCallback(ConnectivityMonitor monitor) {
    }

    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        ConnectivityMonitor.notifyChange(true, "SYSTEM_CONNECTIVITY_CHANGE");
    }

    @Override
    public final void onLost(Network network) {
        super.onLost(network);
        ConnectivityMonitor.notifyChange(false, "SYSTEM_CONNECTIVITY_CHANGE");
    }
}
