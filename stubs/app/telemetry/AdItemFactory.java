// Stand-in for InMobi SDK 9.0.4's ad factory of the JSON binder (renamed): an ad from its impression id and cache key.
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public class AdItemFactory implements JsonBinding.Factory {
    @Override
    public Object create(JSONObject json) throws JSONException {
        return new AdItem(json.getString("impressionId"), json.optString("key"), null);
    }
}
