// Stand-in for ironSource mediation SDK 6.x OutcomeEventsFormatter (renamed).
package ad.mediation.sdk.events;

public class OutcomeEventsFormatter extends EventsFormatter {
    public OutcomeEventsFormatter(int adUnit) {
        super(adUnit);
    }
}
