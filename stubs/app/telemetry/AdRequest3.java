// Stand-in for InMobi SDK 9.0.4's ad model (renamed): the markup of an ad response, and native assets by key.
package app.telemetry;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdRequest3 {
    public final Map<String, AdBase2> assets = new HashMap<>();
    public final int adType;
    public final AdEventListener listener;
    public final Map<String, String> extras;
    /** Null when the response names no markup. */
    public final AdMarkup markup;

    public AdRequest3(int adType, JSONObject response, AdEventListener listener, Map<String, String> extras, JSONObject assetsJson) {
        this.adType = adType;
        this.listener = listener;
        this.extras = extras;
        this.markup = response.has("markupType") && response.has("data")
                ? new AdMarkup(response.optString("markupType"), response.opt("data")) : null;
    }

    public AdBase2 resolve(String key) {
        return assets.get(key);
    }
}
