// Stand-in for AppLovin SDK 9.x (ad service): a load is answered on the main thread with an ad for the zone.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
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
                listener.adReceived(new AppLovinAd() {
                    @Override
                    public String getZoneId() {
                        return zoneId;
                    }
                });
            }
        });
    }
}
