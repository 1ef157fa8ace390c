/*
 * Pairs a request with the callback meant for it; getTag returns a fixed tag string.
 */
package app.telemetry;

public final class ConfigRequest {
    public BaseRequest request;
    public RequestCallback callback;

    public interface RequestCallback {}

    public ConfigRequest(BaseRequest request, RequestCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    public static String getTag() {
        return "y4";
    }
}
