/*
 * Abstract base that each app extends to supply its ad-config and BI server URLs, its age-policy
 * manager and its SharedPreferences, while it ships a fixed list of twelve partner adapters.
 * getPartnerAdapter builds a name-to-adapter map from that list on its first call. getPartnerInfo
 * reports each adapter's SDK version by name, and getTrackingProvider wraps an Activity by
 * default.
 */
package com.velsavan.ad;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.velsavan.ad.common.AdConstant;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.manager.AgePolicyManager;
import com.velsavan.ad.partner.PartnerAdapter;

import app.analytics.TrackingProvider;
import app.analytics.ActivityTrackingProvider;
import ads.admob.AdmobAdapter;
import ad.partner.facebook.FacebookAdapter;
import app.facebook.bidding.FacebookBiddingPartnerAdapter;
import ads.vungle.VunglePartnerAdapter;
import partner.inmobi.InMobiPartnerAdapter;
import partner.ironsource.IronSourcePartnerAdapter;
import app.ad.init.partner.adcolony.AdColonyPartnerAdapter;
import applovin.AppLovinAdapter;
import bytedance.ByteDanceAdapter;
import chartboost.adapter.ChartboostAdapter;
import ads.unity.UnityPartnerAdapter;
import mintegral.adapter.MintegralPartnerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于抽象一些需要各类app自定义的功能
 * 如不同app可能会有不同的配置文件的地址，不同的shared preference 文件路径等
 */

public abstract class AdManagerCustomizer {

    /**
     * Filled from partnerAdapters only while empty, so adapters added to the list after the first
     * lookup are never found here.
     */
    public Map<String, PartnerAdapter> partnerMap = new HashMap<>() ;
    /**
     * getPartnerAdapterList hands out this same list, and its order is the order getPartnerInfo
     * walks.
     */
    public ArrayList<PartnerAdapter> partnerAdapters = new ArrayList<>(Arrays.asList(
            new AdmobAdapter(),
            new FacebookAdapter(),
            new FacebookBiddingPartnerAdapter(),
            new VunglePartnerAdapter(),
            new InMobiPartnerAdapter(),
            new IronSourcePartnerAdapter(),
            new AdColonyPartnerAdapter(),
            new AppLovinAdapter(),
            new ByteDanceAdapter(),
            new ChartboostAdapter(),
            new UnityPartnerAdapter(),
            new MintegralPartnerAdapter()
    ));

    public AdManagerCustomizer() {}

    public abstract String getAdConfigServerUrl(boolean isProduction);

    public abstract String getBiServerUrl(boolean isProduction);

    public abstract AgePolicyManager createAgePolicy(SharedPreferences prefs);

    public abstract SharedPreferences getPreferences(String name, Context context);

    public PartnerAdapter getPartnerAdapter(String adName) {
        // Entries are keyed by getName(); if two adapters report the same name, the later one in
        // the list wins.
        if (partnerMap.isEmpty()) {
            for (PartnerAdapter partner : partnerAdapters) {
                partnerMap.put(partner.getName(), partner);
            }
        }
        // A name with no matching adapter returns null.
        return partnerMap.get(adName);
    }

    public List<PartnerAdapter> getPartnerAdapterList() {
        return partnerAdapters;
    }

    public Map<String,String> getPartnerInfo() {
        Map<String, String> infos = new HashMap<>();
        try {
            for (PartnerAdapter partnerAdapter: getPartnerAdapterList()) {
                // The inner catch logs and skips one adapter whose getName or getSDKVersion
                // throws, so the others are still reported; the outer catch returns whatever was
                // gathered before a failure.
                try {
                    infos.put(partnerAdapter.getName(), partnerAdapter.getSDKVersion());
                } catch (Exception e) {
                    LogTool.e(AdConstant.TAG + "AdManagerCustomizer", e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            LogTool.e(AdConstant.TAG + "AdManagerCustomizer", e.getMessage());
        }

        return infos;
    }

    public TrackingProvider getTrackingProvider(Activity activity) {
        return new ActivityTrackingProvider(activity);
    }
}
