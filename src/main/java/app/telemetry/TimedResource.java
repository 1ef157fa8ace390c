/*
 * Pairs a replaceable resource with a fixed timeout in milliseconds.
 */
package app.telemetry;

public abstract class TimedResource<T extends AdWebView> {

    public T resource;
    public final long timeoutMs;

    public TimedResource(T res, long timeoutMs) {
        this.resource = res;
        this.timeoutMs = timeoutMs;
    }
}
