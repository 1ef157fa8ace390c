package app.ad.config.network;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.storage2.AppUtils;

/**
 * Posts the ad-config request to the config server and reads its JSON answer; null when the
 * server gives none.
 */
public class ConfigRequester {
    public static JsonObject request(String url, JsonObject params) {
        String response = AppUtils.CollectionUtils.post(params.toString(), url);
        if (response == null || response.isEmpty()) {
            return null;
        }
        return JsonParser.parseString(response).getAsJsonObject();
    }
}
