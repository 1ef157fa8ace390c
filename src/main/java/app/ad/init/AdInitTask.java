/*
 * Reads the device's advertising id and limit-ad-tracking flag through
 * AppUtils.CollectionUtils.getAdIdInfo, then writes one info log line with those values, the
 * production flag and the channel; the constructor only stores the context, flag and channel for
 * run to use.
 */
package app.ad.init;

import android.content.Context;

import com.velsavan.ad.AdManager;

import app.consent.ui.AdLogger;
import consent.adid.AdIdInfo;
import app.storage2.AppUtils;

/**
 * 获取AdvertisingId并打印SDK初始化信息。
 */
public class AdInitTask implements Runnable{
    public final Context context;
    public final boolean production;
    public final String channel;

    public AdInitTask(AdManager adManager,Context context, boolean isProduction, String channel) {
        this.context = context;
        this.production = isProduction;
        this.channel = channel;
    }

    @Override
    public void run() {
        // These defaults are what gets logged when the lookup throws, for example when getAdIdInfo
        // returns null and reading id raises a NullPointerException that the catch below absorbs.
        String advertisingId = "";
        boolean isLimitedAdTrackingEnabled = false;

        try {
            AdIdInfo adIdInfo = AppUtils.CollectionUtils.getAdIdInfo(context);
            advertisingId = adIdInfo.id;
            isLimitedAdTrackingEnabled = adIdInfo.limitAdTracking;
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdLogger.i("ZAD:AdManager ->",
                "Init ZenAd... Version : 0.8.6, isProduction : " + production
                        + ", advertisingId : " + advertisingId
                        + ", isLimitedAdTrackingEnabled: " + isLimitedAdTrackingEnabled
                        + ", in channel: " + channel
        );
    }
}
