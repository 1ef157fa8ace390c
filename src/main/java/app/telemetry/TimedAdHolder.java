/*
 * Fixes TimedResource to AdWebView, passing the view and its lifetime in milliseconds.
 */
package app.telemetry;

public final class TimedAdHolder extends TimedResource<AdWebView> {

    public TimedAdHolder(AdWebView view, long ttlMs) {
        super(view, ttlMs);
    }
}
