// Stand-in for InMobi SDK 9.0.4's asset-parse callback (renamed).
package app.telemetry;

public interface ListenerCallback {
    void onNotify(AdItem item, boolean parsed);
}
