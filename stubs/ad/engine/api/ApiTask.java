// Stand-in for Vungle SDK 6.x API task (renamed): its listener has only optional callbacks.
package ad.engine.api;

public class ApiTask {
    public interface ApiListener {
    }
}
