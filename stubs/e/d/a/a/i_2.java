// Stand-in for Play Billing's SkuDetails (here under its obfuscated name e.d.a.a.i_2).
package e.d.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class i_2 {
    public final String c;
    public final JSONObject b;

    public i_2(String originalJson) throws JSONException {
        c = originalJson;
        b = new JSONObject(originalJson);
    }

    /** The package name of the SKU, or null. */
    public String a() {
        return b.optString("packageName", null);
    }
}
