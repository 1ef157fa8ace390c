// Stand-in for the Pangle (ByteDance) open ad SDK 2.x ad event: an id and its JSON.
package adsdk.event;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.UUID;

public class AdEvent {
    public final String id;
    public final JSONObject json;

    public AdEvent(String id, JSONObject json) {
        this.id = id;
        this.json = json;
    }

    /** An ad's event: its tag and label, the ad's id as value, and the extra fields. */
    public static AdEvent create(Context context, String tag, String label, String adId, JSONObject extra) {
        JSONObject json = new JSONObject();
        try {
            json.put("event_ts", System.currentTimeMillis());
            json.putOpt("tag", tag);
            json.putOpt("label", label);
            json.putOpt("value", adId);
            json.putOpt("is_ad_event", "1");
            if (extra != null) {
                for (Iterator<String> it = extra.keys(); it.hasNext(); ) {
                    String key = it.next();
                    json.putOpt(key, extra.opt(key));
                }
            }
        } catch (JSONException ignored) {
        }
        return new AdEvent(UUID.randomUUID().toString(), json);
    }
}
