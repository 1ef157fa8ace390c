// Stand-in for IAS AVID's JSON helper (renamed): a view's bounds as JSON.
package app.view.json;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBounds {
    public static JSONObject create(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x);
            json.put("y", y);
            json.put("width", width);
            json.put("height", height);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
