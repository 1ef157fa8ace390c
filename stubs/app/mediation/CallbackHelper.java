// Stand-in for AppLovin MAX's adapter-callback helper (renamed): the SDK it serves.
package app.mediation;

import app.core.SdkCore;

public class CallbackHelper {
    public final SdkCore sdk;

    public CallbackHelper(SdkCore sdk) {
        this.sdk = sdk;
    }

    /** Gets the ad hidden event of an adapter. */
    public interface AdHiddenCallback {
    }
}
