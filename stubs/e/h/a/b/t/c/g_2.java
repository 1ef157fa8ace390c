// Stand-in for the Pangle (ByteDance) open ad SDK 2.x material meta of a loaded ad (obfuscated name).
package e.h.a.b.t.c;

import org.json.JSONObject;

public class g_2 {
    /** Video, and the extra JSON of the ad. */
    public j_2 u = new j_2();
    public String q;

    public JSONObject b() {
        return new JSONObject();
    }
}
