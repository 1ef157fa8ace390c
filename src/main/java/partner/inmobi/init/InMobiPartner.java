/*
 * Checks the partner config, then starts SDK initialization with the account id and a consent JSON
 * object. The result arrives asynchronously and is reported to the init listener. getPriority
 * returns 5 for this partner.
 */
package partner.inmobi.init;

import android.util.Log;

import com.inmobi.sdk.SdkInitializationListener;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;

import org.json.JSONException;
import org.json.JSONObject;

public class InMobiPartner extends Partner {
    public InMobiPartner(AdPartner adPartner) {
        super(adPartner);
    }

    @Override
    public String getSDKVersion() {
        e.r.d.a.a();
        return "9.0.4";
    }

    @Override
    public int getPriority() {
        return 5;
    }

    @Override
    public boolean initialize(AdPartner adPartner, OnInitializeListener listener) {
        // Without an accountId nothing is started and the listener is never called.
        if (adPartner == null || adPartner.accountId == null) {
            LogTool.e("ZAD:", "Invalid partner param.");
            return false;
        }
        // The consent values are fixed here, marking consent as available with "gdpr" set to "1";
        // they are not read from adPartner.
        JSONObject consent ;
        consent = new JSONObject();
        try {
            consent.put("gdpr_consent_available", true);
            consent.put("gdpr", "1");
        } catch (JSONException e) {
            // The catch only prints the trace; initialization continues with whatever keys were
            // put.
            e.printStackTrace();
        }
        e.r.d.a.a(AdManager.getInstance().getActivity().getApplicationContext(), adPartner.accountId,
                consent, new SdkInitializationListener() {
            @Override
            public void onInitializationComplete(Error error) {
                // A non-null error is logged and reported as false; a null error is reported as
                // true.
                if (error != null) {
                    Log.e("ZAD:", new StringBuilder("InMobi initialization failed with error: ")
                            .append(error.getMessage())
                            .toString());
                    if (listener != null) {
                        listener.onInitialized(false);
                    }
                } else {
                    if (listener != null) {
                        listener.onInitialized(true);
                    }
                }
            }
        });
        // true means only that initialization was started, not that it succeeded.
        return true;
    }
}
