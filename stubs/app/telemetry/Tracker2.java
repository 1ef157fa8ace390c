// Stand-in for InMobi SDK 9.0.4's native asset tracker (renamed): an event type and its URL.
package app.telemetry;

public class Tracker2 {
    public final String eventType;
    public final String url;

    public Tracker2(String eventType, String url) {
        this.eventType = eventType;
        this.url = url;
    }

    @Override
    public String toString() {
        return "{\"type\":\"" + eventType + "\",\"url\":\"" + url + "\"}";
    }
}
