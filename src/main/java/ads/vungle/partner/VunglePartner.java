/*
 * Starts the Vungle SDK once, with the app id from the partner config and the activity's
 * application context. It returns false without starting when the config or id is missing, the SDK
 * is already initialized, or the device name is x86. Otherwise it returns true as soon as init is
 * requested, and the real outcome reaches the listener later through the callback.
 */
package ads.vungle.partner;

import android.os.Build;

import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;

import e.a0.a.o;

public class VunglePartner extends Partner {
    public VunglePartner(AdPartner adPartner) {
        super(adPartner);
    }

    @Override
    public boolean initialize(AdPartner adPartner, OnInitializeListener initListener) {
        if(adPartner == null || adPartner.appId == null){
            LogTool.e("ZAD:","Vungle invalid partner config.");
            return false;
        }

        if (Vungle.isInitialized()) {
            LogTool.e("ZAD:","Vungle is already initialized.");
            return false;
        }
        // Exact match only; any other device name passes this check.
        if (Build.DEVICE.equals("x86")) {
            LogTool.e("ZAD:","Vungle is not suitable to initialize on simulator devices.");
            return false;
        }

        LogTool.e("ZAD:","Vungle init...");
        Vungle.init(adPartner.appId, AdManager.getInstance().getActivity().getApplicationContext(), new o() {
            @Override
            public void a() {
                LogTool.e("ZAD:","Vungle init succeed");
                if (initListener != null) {
                    initListener.onInitialized(true);
                }
            }

            @Override
            public void a(VungleException throwable) {
                LogTool.e("ZAD:","Vungle init failed : " + throwable.getLocalizedMessage());
                if (initListener != null) {
                    initListener.onInitialized(false);
                }
            }

            // Placements the SDK caches on its own are only logged here, not forwarded to any
            // instance.
            @Override
            public void a(String placementId) {
                LogTool.e("ZAD:","Vungle auto cached : " + placementId);
            }
        });


        return true;
    }

    @Override
    public String getSDKVersion() {
        return "6.5.2";
    }
}
