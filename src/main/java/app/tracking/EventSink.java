/*
 * Contract for sending batches of event strings and single JSON events.
 */
package app.tracking;

import com.google.gson.JsonObject;

public interface EventSink {
    String[] sendEvents(String[] events);

    void onEvent(JsonObject params);
}
