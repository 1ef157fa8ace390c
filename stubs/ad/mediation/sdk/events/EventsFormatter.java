// Stand-in for ironSource mediation SDK 6.x AbstractEventsFormatter (renamed): the ad unit its events are for.
package ad.mediation.sdk.events;

public abstract class EventsFormatter {
    public final int adUnit;

    protected EventsFormatter(int adUnit) {
        this.adUnit = adUnit;
    }
}
