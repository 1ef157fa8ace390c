// Stand-in for the Pangle (ByteDance) open ad SDK 2.x material meta of a loaded ad.
package adsdk.core.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import adsdk.FilterWord;

public class AdModel {
    public int interactionType;
    public String targetUrl;
    public String adId;
    public String source;
    public int playBarShowTime;
    public boolean screenshot;
    public ImageInfo icon;
    public final List<ImageInfo> images = new ArrayList<>();
    public final List<String> showUrls = new ArrayList<>();
    public final List<String> clickUrls = new ArrayList<>();
    public final List<String> playStartUrls = new ArrayList<>();
    public String phoneNum;
    public String title;
    public String description;
    public String buttonText;
    /** The ad's extra JSON (its slot id "rit", its slot type). */
    public String logExtra;
    public int imageMode;
    public AppInfo appInfo;
    public DeepLink deepLink;
    public final List<FilterWord> filterWords = new ArrayList<>();
    public int countDown;
    public long expirationTime;
    public VideoInfo video;
    public DownloadConf downloadConf;
    public int uaPolicy;

    /** The ad as JSON, to hand to a screen in another process. */
    public JSONObject b() {
        JSONObject json = new JSONObject();
        try {
            json.put("ad_id", adId).put("ext", logExtra).put("interaction_type", interactionType);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
