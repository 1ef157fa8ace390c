// Stand-in for an InMobi SDK 9.0.4 internal (renamed): gives the pending events as one upload payload.
package app.telemetry;

public interface TaskDispatcher {
    IntListResult getPayload();
}
