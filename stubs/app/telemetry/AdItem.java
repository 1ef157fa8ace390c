// Stand-in for InMobi SDK 9.0.4's ad (renamed): impression id, cache key, markup URL and the media parsed from its markup.
package app.telemetry;

import org.json.JSONObject;

public class AdItem {
    public final String impressionId;
    public final String key;
    public String url;
    public String markup;
    public JSONObject media;

    public AdItem(String impressionId, String key, String markup) {
        this.impressionId = impressionId;
        this.key = key;
        this.markup = markup;
    }
}
