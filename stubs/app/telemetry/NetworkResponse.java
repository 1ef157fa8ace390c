// Stand-in for InMobi SDK 9.0.4's network response (renamed): status code and body.
package app.telemetry;

public class NetworkResponse {
    public int statusCode;
    public byte[] body;
    /** The Content-Length the server declared (-1 when none). */
    public long contentLength = -1;
    public Exception error;

    public boolean isSuccess() {
        return error == null && statusCode >= 200 && statusCode < 300;
    }

    public boolean hasError() {
        return error != null || statusCode >= 400;
    }

    public byte[] getBody() {
        return body;
    }

    public long getResponseSize() {
        return getSize();
    }

    public long getSize() {
        return body == null ? 0 : body.length;
    }

    public void release() {
        body = null;
    }
}
