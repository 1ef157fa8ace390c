/*
 * Runnable that, when run, passes its hidden ad to onAdHidden on the MAX listener held by its
 * parent AdHiddenListener.
 */
package app.mediation;

import app.mediation.hidden.HiddenAd;

public class AdHiddenNotifier implements Runnable {

    public final AdHiddenListener parent;
    public final HiddenAd ad;

    public AdHiddenNotifier(AdHiddenListener parent, HiddenAd ad) {
        this.parent = parent;
        this.ad = ad;
    }

    @Override
    public void run() {
        parent.listener.onAdHidden(ad);
    }
}
