/*
 * put catches both JSONException and NullPointerException, so a rejected key or value fails
 * silently and the caller gets no sign of the failure.
 */
package app.measurement.library.core.api.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers of the measurement session.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /** Puts the value, dropping it when the key is null or the value not finite. */
    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException | NullPointerException e) {
        }
    }
}
