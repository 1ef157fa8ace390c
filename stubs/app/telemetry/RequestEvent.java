// Stand-in for InMobi SDK 9.0.4's request event (renamed): what happened and when.
package app.telemetry;

public class RequestEvent {
    public final String name;
    public final long time = System.currentTimeMillis();

    public RequestEvent(String name) {
        this.name = name;
    }
}
