// Stand-in for ironSource mediation SDK 6.x EventData (renamed): an event's id, time and fields.
package ads.mediation.analytics;

import org.json.JSONException;
import org.json.JSONObject;

public class LogEvent {
    public final int id;
    public final long timestamp = System.currentTimeMillis();
    public final JSONObject data;

    public LogEvent(int id, JSONObject data) {
        this.id = id;
        this.data = data;
    }

    public void addData(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
