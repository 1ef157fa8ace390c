// Stand-in for InMobi SDK 9.0.4's ad network request (renamed): its listener, config and timeout.
package app.telemetry;

public abstract class NetworkRequest {
    public final RequestDispatcher.Listener listener;
    public final SdkConfig.NetworkConfig networkConfig;

    public NetworkRequest(RequestDispatcher.Listener listener, SdkConfig.NetworkConfig networkConfig) {
        this.listener = listener;
        this.networkConfig = networkConfig;
    }

    public abstract int getTimeout();
}
