/*
 * Describes AppLovin to the framework as a partner. It reports the SDK version and a fixed
 * priority of 3. It starts SDK initialization, and completion is reported asynchronously through
 * the supplied listener.
 */
package applovin.partner;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;

public class AppLovinPartner extends Partner {

    public AppLovinPartner(AdPartner adPartner) {
        super(adPartner);
    }

    @Override
    public String getSDKVersion() {
        return AppLovinSdk.VERSION;
    }

    @Override
    public boolean initialize(AdPartner adPartner, OnInitializeListener onInitializeListener) {
        // Initialization uses the application context of the current activity rather than the
        // activity itself.
        AppLovinSdk.initializeSdk(AdManager.getInstance().getActivity().getApplicationContext(), new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
                // The listener is optional; when present it is always told initialization
                // succeeded, whatever configuration comes back.
                if (onInitializeListener != null) {
                    onInitializeListener.onInitialized(true);
                }
            }
        });

        // Returns true right after starting, before the SDK has finished.
        return true;
    }

    @Override
    public int getPriority() {
        return 3;
    }
}
