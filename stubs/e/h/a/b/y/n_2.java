// Stand-in for the Pangle (ByteDance) open ad SDK 2.x ad extra helper (obfuscated name): the ad's slot type from its extra JSON.
package e.h.a.b.y;

import org.json.JSONObject;

public class n_2 {
    public static int c(String extra) {
        try {
            return new JSONObject(extra).optInt("ad_slot_type", 0);
        } catch (Exception e) {
            return 0;
        }
    }
}
