// Stand-in for Play Billing's Purchase internals (here under the obfuscated name e.d.a.a.f_2): the public Purchase with the fields the copied code reads.
package e.d.a.a;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class f_2 extends Purchase {
    /** The original JSON. */
    public final String a;
    public final String b;
    public final JSONObject c;

    public f_2(String originalJson, String signature) throws JSONException {
        super(originalJson, signature);
        a = originalJson;
        b = signature;
        c = new JSONObject(originalJson);
    }

    /** PurchasesResult. */
    public static class a {
        public final List<f_2> a;
        public final e_2 b;

        public a(e_2 billingResult, List<f_2> purchases) {
            a = purchases;
            b = billingResult;
        }
    }
}
