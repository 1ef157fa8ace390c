/*
 * Shared constants for the ad code: timing values, SharedPreferences file and key names, ad type
 * strings, a log tag prefix and partner name strings. AdCacheLimitation keys its one preset window
 * by AD_PARTNER_FACEBOOK, and AdManagerCustomizer builds its log tag from TAG.
 */
package com.velsavan.ad.common;

public class AdConstant {
    public static final long AD_CACHE_INTERVAL = 60000; //缓存时间
    public static final long AD_BANNER_CACHE_INTERVAL = 60000; //banner 缓存时间
    public static final long AD_BID_INTERVAL = 60000 ; //竞价时间
    public static final long AD_BID_TIMEOUT = 10000; //竞价超时
    /**
     * 3600 * 1000 / 2 = 1,800,000, which is half an hour in milliseconds; each debug period equals
     * its release period.
     */
    public static final long AD_VALIDITY_PERIOD_REWARDED_VIDEO = 3600 * 1000 / 2;
    public static final long AD_VALIDITY_PERIOD_REWARDED_VIDEO_DEBUG = 3600 * 1000 / 2;
    public static final long AD_VALIDITY_PERIOD_INTERSTITIAL = 3600 * 1000 / 2;
    public static final long AD_VALIDITY_PERIOD_INTERSTITIAL_DEBUG = 3600 * 1000 / 2;

    public static final long AD_CONFIG_VERSION = 1;

    //shared preference param
    public static final String ZAD_LOCAL_SETTING = "zad_local_setting";
    public static final String AD_KEY_LOCALSTOREDCONFIG = "com.zenad.store.config";
    public static final String AD_KEY_LOCALSTOREDAPPVERSION = "com.zenad.store.appversion";
    public static final String AD_KEY_LOCALSTOREDSDKVERSION = "com.zenad.store.sdkversion";
    public static final String AD_KEY_DISABLELOADCONFIGFROMSERVER = "com.zenad.get.adconfig.disabled";
    public static final String AD_KEY_NEEDCHECKGOOGLEAGEPOLICY = "com.zenad.store.needcheckgoogleagepolicy";
    public static final String AD_CONFIG_TAG = "prirovik-ads-3.0";

    //广告类型
    public static final String AD_TYPE_BANNER = "banner";
    public static final String AD_TYPE_INTERSTITIAL = "interstitial";
    public static final String AD_TYPE_REWARDED_VIDEO = "rewardedVideo";
    public static final String AD_TYPE_NATIVE = "native";
    /**
     * Prefixed to a class name to form a log tag: AdManagerCustomizer.getPartnerInfo logs under
     * TAG + "AdManagerCustomizer", which gives "ZAD:AdManagerCustomizer".
     */
    public static final String TAG = "ZAD:";

    //广告平台
    public static final String AD_PARTNER_DEFAULT = "default";
    /**
     * Used as AdCacheLimitation map keys, these strings match exactly, case included, so
     * "ironsource" would not find a window registered under AD_PARTNER_IRON_SOURCE.
     */
    public static final String AD_PARTNER_ADMOB = "admob";
    public static final String AD_PARTNER_FACEBOOK = "facebook";
    public static final String AD_PARTNER_BIDDING20 = "facebookbidding20";
    public static final String AD_PARTNER_APPLOVIN = "applovin";
    public static final String AD_PARTNER_ADCOLONY = "adcolony";
    public static final String AD_PARTNER_UNITY = "unity";
    public static final String AD_PARTNER_INMOBI = "inmobi";
    public static final String AD_PARTNER_IRON_SOURCE = "ironSource";
    public static final String AD_PARTNER_AOL = "aol" ;
    public static final String AD_PARTNER_VUNGLE = "vungle" ;
    public static final String AD_PARTNER_HELIUM = "helium";
    public static final String AD_PARTNER_BYTEDANCE = "bytedance";
    public static final String AD_PARTNER_CHARTBOOST = "chartboost" ;
    public static final String AD_PARTNER_MINTEGRAL = "mintegral";

}
