// Stand-in for InMobi SDK 9.0.4's JSON binder list binding (renamed): the element type of a list field and the factory that makes each element.
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBinding {
    public interface Factory {
        Object create(JSONObject json) throws JSONException;
    }

    public final Factory factory;
    public final Class<?> type;

    public JsonBinding(Factory factory, Class<?> type) {
        this.factory = factory;
        this.type = type;
    }
}
