package app.telemetry;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * An ad of type "IMAGE". The shorter constructor starts it with a new, empty tracker list.
 */
public final class ImageAd extends AdBase2 {
    public ImageAd(String adSpaceId, String str, AdListener2 adListener2, String str2, int i, JSONObject jSONObject) {
        this(adSpaceId, str, adListener2, str2, new LinkedList(), i, jSONObject);
    }

    public ImageAd(String str, String str2, AdListener2 adListener2, String str3, List<Tracker2> list, int i, JSONObject jSONObject) {
        super(str, str2, "IMAGE", adListener2, list);
        this.clickThroughUrl = str3;
        if (jSONObject != null) {
            this.width = i;
        }
    }
}
