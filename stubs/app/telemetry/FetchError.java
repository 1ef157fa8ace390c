// Stand-in for InMobi SDK 9.0.4's config fetch error (renamed).
package app.telemetry;

public class FetchError {
    public final int code;
    public final String message;

    public FetchError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
