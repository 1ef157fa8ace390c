// Stand-in for AppLovin SDK 9.x (ad service): a load is answered on the main thread with an ad for the zone.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.sdk.ad.g_2;

public class AppLovinAdService {
    /** Where a filled ad's click leads (this machine). */
    public static String clickUrl = "http://127.0.0.1/applovin/click";
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        load(zoneId, AppLovinAdSize.INTERSTITIAL, listener);
    }

    /** Fills any named zone; an empty zone id is refused with INVALID_ZONE. */
    public static void load(final String zoneId, final AppLovinAdSize size, final AppLovinAdLoadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (zoneId == null || zoneId.isEmpty()) {
                    listener.failedToReceiveAd(AppLovinErrorCodes.INVALID_ZONE);
                    return;
                }
                // Every non-empty zone fills at once with a locally made regular ad, where the SDK
                // requests one from its servers and may get no fill.
                g_2 ad = new g_2(AppLovinAdType.REGULAR, false, 0);
                ad.zoneId = zoneId;
                ad.clickUrl = clickUrl;
                listener.adReceived(ad);
            }
        });
    }
}
