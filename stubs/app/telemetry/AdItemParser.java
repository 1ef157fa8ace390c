// Stand-in for InMobi SDK 9.0.4's native markup parser (renamed): the ad's JSON markup becomes its media; bad JSON throws.
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public class AdItemParser {
    public static AdItem parse(AdItem item, AdEventListener listener) throws JSONException {
        if (item.markup == null || item.markup.isEmpty()) return null;
        AdItem parsed = new AdItem(item.impressionId, item.key, item.markup);
        parsed.url = item.url;
        parsed.media = new JSONObject(item.markup);
        return parsed;
    }
}
