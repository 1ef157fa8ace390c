// Stand-in for an InMobi SDK 9.0.4 internal (renamed): hears the outcome of an event upload.
package app.telemetry;

public interface ResultHandler {
    void handleResult(IntListResult result, boolean success);
}
