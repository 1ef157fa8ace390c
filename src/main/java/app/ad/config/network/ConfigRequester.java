/*
 * POSTs the params as JSON text and parses the reply; an IOException, or a null or empty reply,
 * yields null.
 */
package app.ad.config.network;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.storage2.AppUtils;

import java.io.IOException;

/**
 * Posts the ad-config request to the config server and reads its JSON answer; null when the
 * server gives none.
 */
public class ConfigRequester {
    public static JsonObject request(String url, JsonObject params) {
        String response;
        try {
            response = AppUtils.CollectionUtils.post(params.toString(), url);
        } catch (IOException e) {
            return null;
        }
        if (response == null || response.isEmpty()) {
            return null;
        }
        // Malformed JSON, or JSON that is not an object, throws from Gson here instead of
        // returning null.
        return JsonParser.parseString(response).getAsJsonObject();
    }
}
