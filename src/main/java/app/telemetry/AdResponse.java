/*
 * Holds one ad response: its id, size, click-through URL, typed content resources and event
 * trackers. It offers filtering by resource type or tracker event, and a JSON string form for
 * logging.
 */
package app.telemetry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.text.format.LogMessageBuilder;

public class AdResponse {

    /**
     * Only JPEG and PNG MIME types are listed as supported images.
     */
    public static final ArrayList<String> SUPPORTED_IMAGE_TYPES = new ArrayList<>(Arrays.asList("image/jpeg", "image/png"));
    public boolean flag;
    public String id;
    public int width;
    public int height;
    public String clickThroughUrl;
    public List<Resource> resources;
    public List<Tracker2> trackers;

    /**
     * One piece of ad content with an int type code and its content string.
     */
    public static final class Resource {

        public int type;
        public String content;

        public Resource(int type, String content) {
            this.type = type;
            this.content = content;
        }

        /**
         * Maps the type code to a name: 1 is "static", 2 is "html", 3 is "iframe", and any other
         * value is "unknown". Returns "" if building the JSON fails.
         */
        public final String toString() {
            JSONObject jSONObject = new JSONObject();
            try {
                int type = this.type;
                String typeName = "unknown";
                if (type == 1) {
                    typeName = "static";
                } else if (type == 2) {
                    typeName = "html";
                } else if (type == 3) {
                    typeName = "iframe";
                }
                jSONObject.put("type", typeName);
                jSONObject.put("content", this.content);
                return jSONObject.toString();
            } catch (JSONException e) {
                AdResponse.getTag();
                LogMessageBuilder.reportException(e, ErrorReporter.getInstance());
                return "";
            }
        }
    }

    public AdResponse(int width, int height, String id) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.clickThroughUrl = null;
        this.resources = new ArrayList();
        this.trackers = new ArrayList();
    }

    /**
     * Returns a new list with only the resources whose type matches exactly. It is empty when none
     * match and never null.
     */
    public final List<Resource> getResourcesByType(int type) {
        ArrayList arrayList = new ArrayList();
        for (Resource resource : this.resources) {
            if (resource.type == type) {
                arrayList.add(resource);
            }
        }
        return arrayList;
    }

    /**
     * The id key is left out when id is null, and org.json drops the clickThroughUrl key when its
     * value is null. Each resource and tracker is added as its own toString() text, so they show
     * up as quoted JSON strings inside the arrays, not as nested objects.
     */
    public String toString() {
        JSONObject jSONObject = new JSONObject();
        try {
            String str = this.id;
            if (str != null) {
                jSONObject.put("id", str);
            }
            jSONObject.put("width", this.width);
            jSONObject.put("height", this.height);
            jSONObject.put("clickThroughUrl", this.clickThroughUrl);
            JSONArray jSONArray2 = new JSONArray();
            for (Resource resource : this.resources) {
                jSONArray2.put(resource.toString());
            }
            jSONObject.put("resources", jSONArray2);
            JSONArray jSONArray3 = new JSONArray();
            for (Tracker2 tracker2 : this.trackers) {
                jSONArray3.put(tracker2.toString());
            }
            jSONObject.put("trackers", jSONArray3);
            return jSONObject.toString();
        } catch (JSONException e) {
            LogMessageBuilder.reportException(e, ErrorReporter.getInstance());
            // A JSON failure gives "" instead of a partial object.
            return "";
        }
    }

    /**
     * Uses an exact, case-sensitive match on eventType and returns a new list each call, empty
     * when no tracker matches.
     */
    public final List<Tracker2> getTrackersForEvent(String eventType) {
        ArrayList<Tracker2> arrayList = new ArrayList<>();
        for (Tracker2 tracker2 : this.trackers) {
            if (tracker2.eventType.equals(eventType)) {
                arrayList.add(tracker2);
            }
        }
        return arrayList;
    }

    public static String getTag() {
        return "r1";
    }
}
