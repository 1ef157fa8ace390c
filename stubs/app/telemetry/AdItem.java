// Stand-in for InMobi SDK 9.0.4's ad (renamed): impression id, cache key, markup and its URL, whether it has media, the content parsed from its markup and its expiry.
package app.telemetry;

import org.json.JSONObject;

public class AdItem {
    public final String impressionId;
    public final String key;
    public String url;
    public String markup;
    public boolean media;
    public JSONObject content;
    /** In milliseconds; -1 when the ad doesn't expire. */
    public long expiry = -1;

    public AdItem(String impressionId, String key, String markup) {
        this.impressionId = impressionId;
        this.key = key;
        this.markup = markup;
    }
}
