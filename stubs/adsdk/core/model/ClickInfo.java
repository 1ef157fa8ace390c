// Stand-in for the Pangle (ByteDance) open ad SDK 2.x click area of an ad: where the touch went down and up.
package adsdk.core.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickInfo {
    public float downX;
    public float downY;
    public float upX;
    public float upY;

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("down_x", downX).put("down_y", downY).put("up_x", upX).put("up_y", upY);
    }
}
