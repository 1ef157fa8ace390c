/*
 * Holds the SDK, its logger and the callback that hidden-ad timeout tasks report through, plus an
 * AdInfo field left for callers to set.
 */
package app.mediation;

import app.core.Logger;
import app.core.SdkCore;
import app.core.info.AdInfo;

public class HiddenTimeoutManager {
    
    /**
     * Has no methods; AdHiddenTimeoutTask casts it to AdHiddenListener to reach the listener.
     */
    public interface Callback {}

    public final SdkCore sdk;
    public final Logger logger;
    public final Callback callback;
    
    public AdInfo adInfo;

    public HiddenTimeoutManager(SdkCore sdk, Callback callback) {
        this.sdk = sdk;
        logger = sdk.logger;
        this.callback = callback;
    }
}
