/*
 * Forwards each banner height change from the mediation to the game's listener.
 */
package app.sdk.wrapper;

import com.velsavan.ad.AdBannerListener;

/** Hands the mediation's banner height changes on to the game's listener. */
public class BannerListenerAdapter implements AdBannerListener {
    public final AdBannerListener listener;

    public BannerListenerAdapter(AdBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdHeightChanged(int height) {
        // With a null listener the change is dropped quietly.
        if (listener != null) listener.onAdHeightChanged(height);
    }
}
