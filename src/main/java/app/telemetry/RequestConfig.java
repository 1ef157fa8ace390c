/*
 * Config holding a key, a ratio that stays 0.0 here, and a timeout defaulting to 1000 ms.
 */
package app.telemetry;

public final class RequestConfig {
    public String key;
    public double ratio;
    public int timeoutMs;

    public RequestConfig(String key) {
        this.key = key;
        this.timeoutMs = 1000;
    }

    /**
     * Only name and timeoutMs are kept; the two strings are ignored.
     */
    public RequestConfig(String name, String str, String str2, int timeoutMs) {
        this.key = name;
        this.timeoutMs = timeoutMs;
    }
}
