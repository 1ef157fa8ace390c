// Stand-in for ironSource mediation SDK 6.x IronbeastEventsFormatter (renamed).
package ad.mediation.sdk.events;

public class IronbeastEventsFormatter extends EventsFormatter {
    public IronbeastEventsFormatter(int adUnit) {
        super(adUnit);
    }
}
