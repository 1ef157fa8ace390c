// Stand-in for InMobi SDK 9.0.4's JSON helper (renamed).
package app.telemetry;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class JsonUtils {
    /** Each key of the object with its value as text; none for null. */
    public static HashMap<String, String> toStringMap(JSONObject json) {
        HashMap<String, String> map = new HashMap<>();
        if (json == null) return map;
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.optString(key));
        }
        return map;
    }
}
