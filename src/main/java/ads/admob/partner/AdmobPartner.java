/*
 * Represents the SDK as a framework partner with priority 0. initialize starts the SDK on the
 * AdManager activity and applies the configured test device ids to the global request
 * configuration. It reports success to the listener right away, without waiting for an SDK
 * completion callback.
 */
package ads.admob.partner;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;

public class AdmobPartner extends Partner {

    public static final String PARTNER_NAME = "admob";

    public AdmobPartner(AdPartner partner) {
        super(partner);
    }


    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean initialize(AdPartner p, OnInitializeListener listener) {
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(AdManager.getInstance().getActivity());

        // toBuilder keeps the settings already on the global configuration and replaces only the
        // test device list.
        RequestConfiguration requestConfiguration = MobileAds.getRequestConfiguration().toBuilder()
                .setTestDeviceIds(AdConfigManager.getInstance().getTestDeviceList())
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        if (listener != null) {
            listener.onInitialized(true);
        }
        return true;
    }

    @Override
    public String getSDKVersion() {
        return MobileAds.getVersionString();
    }
}
