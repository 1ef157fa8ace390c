// Stand-in for InMobi SDK 9.0.4's ad markup parser (renamed): the ad's JSON markup becomes its content; bad JSON throws.
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public class AdItemParser {
    public static AdItem parse(AdItem item, AdEventListener listener) throws JSONException {
        if (item.markup == null || item.markup.isEmpty()) return null;
        AdItem parsed = new AdItem(item.impressionId, item.key, item.markup);
        parsed.url = item.url;
        parsed.content = new JSONObject(item.markup);
        return parsed;
    }

    /** Completes an ad of a response: its content and expiry; an ad without JSON markup throws. */
    public static void parseItem(AdItem item, JSONObject entry, String requestId, AdSettings settings, long expiry) throws JSONException {
        if (item.markup == null) throw new JSONException("No markup for ad " + item.impressionId);
        item.content = new JSONObject(item.markup);
        item.expiry = expiry;
    }
}
