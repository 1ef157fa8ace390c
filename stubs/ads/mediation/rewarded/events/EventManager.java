// Stand-in for ironSource mediation SDK 6.x RewardedVideoEventsManager (renamed): keeps the events it is given (no events server).
package ads.mediation.rewarded.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.mediation.analytics.LogEvent;

public class EventManager {
    private static final EventManager instance = new EventManager();

    public static EventManager getInstance() {
        return instance;
    }

    public final List<LogEvent> events = new CopyOnWriteArrayList<>();

    public void log(LogEvent event) {
        events.add(event);
    }
}
