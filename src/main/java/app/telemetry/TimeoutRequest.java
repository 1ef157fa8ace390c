/*
 * Network request whose timeout comes from the config's request timeout, falling back to 1000 when
 * no network config was given.
 */
package app.telemetry;

public final class TimeoutRequest extends NetworkRequest {
    public TimeoutRequest(RequestDispatcher.Listener listener, SdkConfig.NetworkConfig networkConfig) {
        super(listener, networkConfig);
    }

    @Override
    public final int getTimeout() {
        SdkConfig.NetworkConfig config = this.networkConfig;
        return config == null ? 1000 : config.timeouts.requestTimeout;
    }
}
