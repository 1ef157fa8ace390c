/*
 * Pairs a MAX ad listener with a CallbackHelper and a HiddenTimeoutManager, both built from the
 * same SDK, and acts as the callback object for each of them.
 */
package app.mediation;

import com.applovin.mediation.MaxAdListener;

import app.core.SdkCore;

// MAX Ad Listener
public class AdHiddenListener implements CallbackHelper.AdHiddenCallback, HiddenTimeoutManager.Callback {

    public final MaxAdListener listener;
    public final CallbackHelper callbackHelper;
    public final HiddenTimeoutManager timeoutManager;
    
    public AdHiddenListener(SdkCore sdk, MaxAdListener listener) {
        this.listener = listener;
        this.callbackHelper = new CallbackHelper(sdk);
        // Built last, after listener is set, because the manager keeps this object as its callback
        // and timeout tasks read listener through it.
        this.timeoutManager = new HiddenTimeoutManager(sdk, this);
    }
}
