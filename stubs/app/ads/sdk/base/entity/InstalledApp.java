// Stand-in for the Mintegral SDK's installed-app record (renamed): a campaign's app, kept as a JSON array.
package app.ads.sdk.base.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;

public class InstalledApp {
    public String campaignId;
    public String packageName;

    public static String toJson(Set<InstalledApp> apps) throws JSONException {
        JSONArray array = new JSONArray();
        for (InstalledApp app : apps) {
            array.put(new JSONObject().put("campaignId", app.campaignId).put("packageName", app.packageName));
        }
        return array.toString();
    }
}
