/*
 * Turns both kinds of event into AnalyticsJob job infos and runs them on the held JobRunner.
 */
package app.tracking;

import app.jobs.AnalyticsJob;
import app.jobs.JobRunner;
import com.google.gson.JsonObject;

/** An EventSink that forwards events to a JobRunner. */
public class EventSinkAdapter implements EventSink {

    public final JobRunner sink;

    public EventSinkAdapter(final JobRunner sink) {
        this.sink = sink;
    }

    @Override
    public String[] sendEvents(final String[] eventStrings) {
        // Job type 1 carries the string batch; an empty array is returned whatever the job does.
        sink.execute(AnalyticsJob.makeJobInfo(1, null, eventStrings));
        return new String[0];
    }

    @Override
    public void onEvent(final JsonObject event) {
        // Job type 0 carries the event as JSON text.
        sink.execute(AnalyticsJob.makeJobInfo(0, event.toString(), null));
    }
}
