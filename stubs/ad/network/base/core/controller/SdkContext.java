// Stand-in for the Mintegral SDK's controller context (renamed): the app context and app id it was started with.
package ad.network.base.core.controller;

import android.content.Context;

public class SdkContext {
    private static final SdkContext instance = new SdkContext();

    public static SdkContext getInstance() {
        return instance;
    }

    public Context context;
    public String appId;

    public String getAppId() {
        return appId;
    }
}
