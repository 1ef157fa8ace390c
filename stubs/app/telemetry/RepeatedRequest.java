// Stand-in for InMobi SDK 9.0.4's repeated ping (renamed): a GET sent up to maxRetries more times, delaySeconds apart.
package app.telemetry;

public class RepeatedRequest extends BaseRequest {
    public final int maxRetries;
    public final int delaySeconds;

    public RepeatedRequest(String url, int maxRetries, int delaySeconds) {
        super("GET", url, false, (ConfigParams) null);
        this.maxRetries = maxRetries;
        this.delaySeconds = delaySeconds;
    }
}
