package app.telemetry;

/**
 * An ad unit of type "TIMER" that carries its video timings.
 */
public final class TimerRequestData extends AdBase2 {

    public VideoTimings timing;

    public boolean running;

    /**
     * The type is always "TIMER"; timings are stored exactly as given.
     */
    public TimerRequestData(String id, String tag, AdListener2 listener, VideoTimings timings) {
        super(id, tag, "TIMER", listener);
        timing = timings;
    }
}
