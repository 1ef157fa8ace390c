/*
 * Runnable that logs a timeout and then delivers onAdHidden for its ad to the MAX listener reached
 * through the manager's callback.
 */
package app.mediation;

import app.mediation.hidden.HiddenAd;

public class AdHiddenTimeoutTask implements Runnable {

    public final HiddenTimeoutManager manager;
    public final HiddenAd ad;

    public AdHiddenTimeoutTask(HiddenTimeoutManager manager, HiddenAd ad) {
        this.manager = manager;
        this.ad = ad;
    }

    @Override
    public void run() {
        // The manager's callback must be an AdHiddenListener, or the cast below throws
        // ClassCastException.
        manager.logger.debug("AdHiddenCallbackTimeoutManager", "Timing out...");
        ((AdHiddenListener) manager.callback).listener.onAdHidden(ad);
    }
}
