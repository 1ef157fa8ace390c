/*
 * Initializes the Unity Ads SDK with the app id from the partner config, and refuses when the
 * config or id is missing or the device is unsupported.
 */
package ads.unity.partner;

import com.unity3d.ads.UnityAds;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;

public class UnityPartner extends Partner{

    public UnityPartner(AdPartner adPartner) {
        super(adPartner);
    }

    @Override
    public boolean initialize(AdPartner adPartner, OnInitializeListener onInitializeListener) {
        if(adPartner == null || adPartner.appId == null){
            LogTool.e("ZAD:","UnityPartner invalid partner config.");
            return false;
        }
        if(!UnityAds.isSupported()){
            LogTool.e("ZAD:","UnityPartner can not initialize. Device is unsupported.");
            return false;
        }
        // Test mode is on outside production. Success goes to the listener right after this call,
        // without waiting for any SDK callback.
        UnityAds.initialize(AdManager.getInstance().getActivity(), adPartner.appId, !AdManager.isProduction(), true);
        if(onInitializeListener != null){
            onInitializeListener.onInitialized(true);
        }
        return true;
    }

    @Override
    public String getSDKVersion() {
        return UnityAds.getVersion();
    }

    @Override
    public int getPriority() {
        return 3;
    }
}
