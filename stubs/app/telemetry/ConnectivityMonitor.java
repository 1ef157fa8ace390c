// Stand-in for InMobi SDK 9.0.4's connectivity broadcaster (renamed): keeps the last change and its reason.
package app.telemetry;

public class ConnectivityMonitor {
    public static volatile boolean connected = true;
    public static volatile String lastReason;

    public static void notifyChange(boolean isConnected, String reason) {
        connected = isConnected;
        lastReason = reason;
    }
}
