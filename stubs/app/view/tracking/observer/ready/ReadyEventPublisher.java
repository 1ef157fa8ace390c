// Stand-in for IAS AVID's bridge event publisher (renamed): keeps the JS calls it publishes to the ad's bridge.
package app.view.tracking.observer.ready;

import java.util.ArrayList;
import java.util.List;

public class ReadyEventPublisher {
    public boolean ready;
    public boolean listening;
    public final List<String> published = new ArrayList<>();

    public void publishEvent(String javascript) {
        published.add(javascript);
    }
}
