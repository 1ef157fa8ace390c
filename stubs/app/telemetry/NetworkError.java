// Stand-in for InMobi SDK 9.0.4's network error (renamed): an error code and its message.
package app.telemetry;

public class NetworkError extends Exception {
    public final int code;

    public NetworkError(int code, String message) {
        super(message);
        this.code = code;
    }
}
