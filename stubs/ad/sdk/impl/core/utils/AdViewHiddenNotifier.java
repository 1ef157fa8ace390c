// Stand-in for AppLovin SDK 9.x's notice (renamed): tells the ad view's event listener that the full-screen ad closed.
package ad.sdk.impl.core.utils;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;

public class AdViewHiddenNotifier implements Runnable {
    private final AppLovinAdViewEventListener listener;
    private final AppLovinAd ad;
    private final AppLovinAdView view;

    public AdViewHiddenNotifier(AppLovinAdViewEventListener listener, AppLovinAd ad, AppLovinAdView view) {
        this.listener = listener;
        this.ad = ad;
        this.view = view;
    }

    @Override
    public void run() {
        listener.adClosedFullscreen(ad, view);
    }
}
