/*
 * Request using POST; the two int arguments are ignored.
 */
package app.telemetry;

public final class PostRequest extends BaseRequest {
    public PostRequest(String str, int i, int i2, RequestListener requestListener) {
        super("POST", str, true, requestListener);
    }
}
