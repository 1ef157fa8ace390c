/*
 * Checks that EventSinkAdapter turns sink calls into jobs on a JobRunner, which the test reads
 * back from the runner's executed list in call order. A single event becomes a job with action 0
 * and the event's JSON text in extra_body. A batch becomes a job with action 1 that carries the
 * strings in extra_events.
 */
package app.tracking;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonObject;

import app.jobs.JobInfo;
import app.jobs.JobRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventSinkAdapterTest {

    @Test
    public void eventsBecomeAnalyticsJobsOnTheRunner() {
        JobRunner runner = new JobRunner();
        EventSink sink = new EventSinkAdapter(runner);
        JsonObject event = new JsonObject();
        event.addProperty("event", "ad_start");

        sink.onEvent(event);
        String[] left = sink.sendEvents(new String[]{"a", "b"});

        // An empty array back means the adapter handed every event on and kept none.
        assertEquals(0, left.length);
        JobInfo one = runner.executed.get(0), batch = runner.executed.get(1);
        assertEquals(0, one.extras.getInt("action_extra"));
        assertEquals("{\"event\":\"ad_start\"}", one.extras.getString("extra_body"));
        assertEquals(1, batch.extras.getInt("action_extra"));
        assertArrayEquals(new String[]{"a", "b"}, batch.extras.getStringArray("extra_events"));
    }
}
