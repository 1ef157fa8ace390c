/*
 * Holds a per-request timeout in milliseconds, set on construction and public so callers can
 * change it.
 */
package app.net.request;

public final class TimeoutConfig {

    public int timeoutMs; // 30 seconds

    public TimeoutConfig(){
        timeoutMs = 30000;
    }
}
