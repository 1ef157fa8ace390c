// Stand-in for InMobi SDK 9.0.4's ad request dispatcher (renamed): its listener.
package app.telemetry;

public class RequestDispatcher {
    public interface Listener {
    }
}
