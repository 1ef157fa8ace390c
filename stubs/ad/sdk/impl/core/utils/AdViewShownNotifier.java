// Stand-in for AppLovin SDK 9.x's notice (renamed): tells the ad view's event listener that the ad opened full screen.
package ad.sdk.impl.core.utils;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;

public class AdViewShownNotifier implements Runnable {
    private final AppLovinAdViewEventListener listener;
    private final AppLovinAd ad;
    private final AppLovinAdView view;

    public AdViewShownNotifier(AppLovinAdViewEventListener listener, AppLovinAd ad, AppLovinAdView view) {
        this.listener = listener;
        this.ad = ad;
        this.view = view;
    }

    @Override
    public void run() {
        listener.adOpenedFullscreen(ad, view);
    }
}
