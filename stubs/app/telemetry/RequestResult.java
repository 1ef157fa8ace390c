// Stand-in for InMobi SDK 9.0.4's request outcome (renamed).
package app.telemetry;

public class RequestResult {
    public final NetworkResponse response;

    public RequestResult(NetworkResponse response) {
        this.response = response;
    }
}
