/*
 * Image-typed ad built on AdBase2 with a click-through URL and trackers. The shorter constructor
 * passes an empty tracker list.
 */
package app.telemetry;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public final class ImageAd extends AdBase2 {
    public ImageAd(String adSpaceId, String name, AdListener2 adListener2, String clickThroughUrl, int width, JSONObject jSONObject) {
        this(adSpaceId, name, adListener2, clickThroughUrl, new LinkedList(), width, jSONObject);
    }

    public ImageAd(String id, String name, AdListener2 adListener2, String clickThroughUrl, List<Tracker2> trackers, int width, JSONObject jSONObject) {
        super(id, name, "IMAGE", adListener2, trackers);
        this.clickThroughUrl = clickThroughUrl;
        // The given width is applied only when a JSON object is passed; otherwise the base class
        // value stays.
        if (jSONObject != null) {
            this.width = width;
        }
    }
}
