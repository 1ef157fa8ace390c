/*
 * Initializes Audience Network synchronously from the current activity's application context,
 * turning on test mode outside production and registering the configured test devices, then
 * reports success to the listener and returns true.
 */
package ad.partner.facebook.init;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;

public class FacebookPartner extends Partner {
    public FacebookPartner(AdPartner adPartner) {
        super(adPartner);
    }

    @Override
    public boolean initialize(AdPartner adPartner, OnInitializeListener listener) {
        AdSettings.setTestMode(!AdManager.isProduction());
        AudienceNetworkAds.initialize(AdManager.getInstance().getActivity().getApplicationContext());
        AdSettings.addTestDevices(AdConfigManager.getInstance().getTestDeviceList());
        // Success is reported unconditionally; the listener itself is optional.
        if(listener != null){
            listener.onInitialized(true);
        }
        return true;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public String getSDKVersion() {
        return "5.6.1";
    }
}
