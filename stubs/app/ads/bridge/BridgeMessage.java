// Stand-in for AdColony SDK 4.x's bridge message (renamed): a type and JSON data; a reply goes back to the page under the message's id.
package app.ads.bridge;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeMessage {
    public final String type;
    public final JSONObject data;
    public final int callbackId;
    /** Where replies are sent (the page's bridge). */
    public AdSessionManager manager;

    public BridgeMessage(String type, JSONObject data, int callbackId) {
        this.type = type;
        this.data = data;
        this.callbackId = callbackId;
    }

    /** Parses the page's message: {"m_type":..., "m_id":..., "m_data":{...}}. */
    public static BridgeMessage parse(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        return new BridgeMessage(o.getString("m_type"), o.optJSONObject("m_data") != null ? o.optJSONObject("m_data") : new JSONObject(), o.optInt("m_id", -1));
    }

    public BridgeMessage createReply(JSONObject response) {
        BridgeMessage reply = new BridgeMessage("reply", response, callbackId);
        reply.manager = manager;
        return reply;
    }

    public void send() {
        if (manager != null) manager.reply(this);
    }
}
