/*
 * Loads the ad configuration and keeps the parsed result as public shared state for the other ad
 * managers. init uses the config cached in MMKV-backed preferences only when it was stored under
 * the same SDK version string and app versionName. Otherwise it reads ad_config.json from assets,
 * decrypting it when needed. It then fills the partner list, per-slot placement maps, banner flags
 * and version info. requestAdConfig fetches a fresh config from the server at most once per
 * process, stores it for the next init and sends an ad_config_loaded tracking event, but does not
 * re-parse it into these fields. The assets, preferences and manifest metadata are all reached
 * through the activity held by AdManager.
 */
package com.velsavan.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.AdManagerCustomizer;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.AdPlacement;
import com.velsavan.ad.model.po.Adunit;

import app.consent.ui.AdLogger;
import consent.flag.ConsentFlag;
import app.crypto.EncryptManager;
import app.analytics.ActivityTrackingProvider;
import app.analytics.TrackEventTask;
import app.analytics.TrackingProvider;
import app.analytics.TrackingRegistry;
import app.storage2.AppUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdConfigManager {
    /**
     * Eager singleton; getInstance returns this same object, so every caller shares the maps and
     * flags below.
     */
    public static final AdConfigManager instance = new AdConfigManager();
    /**
     * Each init call appends the entries of the "devices" array from ad_test_device.json to this
     * list, which is never cleared.
     */
    public List<String> mTestDeviceList = new ArrayList<>();
    /**
     * parsePartners replaces this list as a whole when the config has a "partners" array; init
     * stops parsing when it ends up null or empty.
     */
    public List<AdPartner> partnerList = new ArrayList<>();
    /**
     * Keyed by each placement's slot value; when two placements share a slot, the later one in the
     * array replaces the earlier one.
     */
    public Map<String, AdPlacement> interstitialPlacements = new HashMap<>();
    public Map<String, AdPlacement> rewardedVideoPlacements = new HashMap<>();
    public Map<String, AdPlacement> banner2Placements = new HashMap<>();
    /**
     * Filled only from the older "banner" section, which parseBanner reads only when the config
     * has no "banner2" key.
     */
    public List<Adunit> adBannerList = new ArrayList<>();
    public AdManagerCustomizer adManagerCustomizer;
    public boolean bannerFullWidth = false;
    public boolean bannerStandardHeight = false;
    /**
     * Set before the request thread starts and never reset, so requestAdConfig sends at most one
     * request per process.
     */
    public boolean adConfigRequested = false;
    /**
     * Stays -1, like adgroupId, unless parseVersionInfo finds an integer under its key.
     */
    public int abtestVersion = -1;
    public int adgroupId = -1;

    public static AdConfigManager getInstance() {
        return instance;
    }

    public void init(AdManagerCustomizer customizer) {
        adManagerCustomizer = customizer;
        // A failure here is only logged, and init goes on to load the config.
        try {
            EncryptManager.instance.init(AdManager.getInstance().getActivity());
        } catch (Exception e) {
            LogTool.e("ZAD:AdConfigManager ->",
                    "Initialize encrypt manager failed with error: " + e.getMessage());
        }
        Activity activity = AdManager.getInstance().getActivity();
        SharedPreferences preferences = getAdPreferences();
        String localAppVersion = preferences.getString("com.zenad.store.appversion", "");
        String localSdkVersion = preferences.getString("com.zenad.store.sdkversion", "");
        String localAdConfig = preferences.getString("com.zenad.store.config", "");
        // The cached server config is kept only when both stored strings match: the SDK version
        // literal that storeAdConfig also writes, and the current versionName. After an app update
        // the versionName differs, so the cache is dropped and the asset file is used instead.
        if (!"0.8.6".equals(localSdkVersion) ||
                !getAppVersion(activity).equals(localAppVersion)) {
            localAdConfig = "";
        }
        if (localAdConfig.isEmpty()) {
            String assetAdConfig = "";
            try {
                String fileContent = readAssetFile("ad_config.json");
                JsonObject encryptParams = JsonParser.parseString(fileContent).getAsJsonObject();
                // A file with content, key and crc fields is treated as encrypted and decrypted.
                // Any other JSON object is used as it is. If reading, parsing or decrypting
                // throws, the config stays empty.
                if (encryptParams.has("content") && encryptParams.has("key") && encryptParams.has("crc")) {
                    assetAdConfig = EncryptManager.instance.decryptJsonObject(encryptParams);
                } else {
                    LogTool.e("ZAD:AdConfigManager ->", "ad_config.json is not encrypted, should use encrypted version before online.");
                    assetAdConfig = fileContent;
                }
            } catch (Exception e) {
                LogTool.e("ZAD:AdConfigManager ->",
                        "loadAdConfig failed with error: " + e.getMessage());
            }
            localAdConfig = assetAdConfig;
        }
        // With an empty config nothing below runs, so the test device list, partners and every
        // placement map stay as they were.
        if (!localAdConfig.isEmpty()) {
            // readAssetFile returns an empty or partial string when the file cannot be read.
            // Parsing that then fails inside this try, and the failure is only logged.
            String deviceListJson = readAssetFile("ad_test_device.json");
            try {
                JsonArray deviceArray = JsonParser.parseString(deviceListJson).getAsJsonObject().getAsJsonArray("devices");
                for (int i = 0; i < deviceArray.size(); i++) {
                    mTestDeviceList.add(deviceArray.get(i).getAsString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogTool.e("ZAD:AdConfigManager ->", "Parse test device json failed.");
            }
            try {
                JsonObject adConfigParams = JsonParser.parseString(localAdConfig).getAsJsonObject();
                parsePartners(adConfigParams);
                // Partners are parsed first and act as a gate. With no partners, the placement,
                // banner and version sections are skipped entirely.
                if (partnerList == null || partnerList.isEmpty()) {
                    LogTool.e("ZAD:AdConfigManager ->", "initAdPartners failed, no adpartner parsed from config.");
                    return;
                }
                // Each parser catches its own exceptions, so a malformed section does not stop the
                // sections after it.
                parseInterstitial(adConfigParams);
                parseRewardedVideo(adConfigParams);
                parseBanner(adConfigParams);
                parseVersionInfo(adConfigParams);
            } catch (Exception e) {
                LogTool.e("ZAD:AdConfigManager ->",
                        "Parse ad config json failed." + e.getLocalizedMessage());
            }
        }
    }

    public final void parsePartners(JsonObject adConfigParams) {
        try {
            if (!adConfigParams.has("partners")) {
                return;
            }
            JsonArray partnerArray = adConfigParams.getAsJsonArray("partners");
            partnerList = new Gson().fromJson(
                    partnerArray, new TypeToken<List<AdPartner>>() {
                    }.getType());

        } catch (Exception e) {
            e.printStackTrace();
            LogTool.e("ZAD:AdConfigManager ->", "Parse partners config failed.");
        }
    }

    /**
     * Checks only the manifest switch. Repeat calls are absorbed by the adConfigRequested check
     * inside requestAdConfig.
     */
    public void getAdConfigFromServerOnStartup() {
        if (!isAdConfigEnabled()) {
            return;
        }
        requestAdConfig(AdManager.getInstance().getActivity());
    }

    /**
     * Requests right away when the adjust id is already known. Otherwise it retries once, 20000 ms
     * later.
     */
    public void checkAndGetAdConfigFromServer() {
        if (!isAdConfigEnabled()) {
            return;
        }

        if (adConfigRequested) {
            return;
        }
        String adjustId = AdManager.getInstance().getAdjustId();
        // adjust id exist, request ad config immediately.
        if (adjustId != null && adjustId.length() > 0) {
            LogTool.e("ZAD:AdConfigManager ->", "Valid adjustId: " +
                    adjustId + " make ad config request now!");
            requestAdConfig(AdManager.getInstance().getActivity());
            return;
        }
        // The no-argument Handler binds to the calling thread's Looper, so this method must run on
        // a thread that has one, such as the main thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 20 seconds later, check and request again;
                if (adConfigRequested) {
                    LogTool.e("ZAD:AdConfigManager ->", "after 20 secconds, ad config request has already been called");
                    return;
                }
                LogTool.e("ZAD:AdConfigManager ->", "after 20 secconds, ad config request has already been called");
                requestAdConfig(AdManager.getInstance().getActivity());
            }
        }, 20 * 1000);
    }

    /**
     * A missing "interstitial" object or "placements" array leaves the map unchanged. Entries are
     * added to whatever the map already holds.
     */
    public final void parseInterstitial(JsonObject adConfigParams) {
        try {
            if (!adConfigParams.has("interstitial")) {
                return;
            }
            if (!adConfigParams.getAsJsonObject("interstitial").has("placements")) {
                return;
            }
            Gson gson = new Gson();
            JsonArray placementArray = adConfigParams.getAsJsonObject("interstitial").getAsJsonArray("placements");

            for (int i = 0; i < placementArray.size(); i++) {
                // A single malformed element throws, ending the loop. Placements already added
                // before it stay in the map.
                AdPlacement placement = gson.fromJson(placementArray.get(i), AdPlacement.class);
                interstitialPlacements.put(placement.slot, placement);
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogTool.e("ZAD:AdConfigManager ->", "Parse interstitial json failed.");
        }
    }

    public final void parseRewardedVideo(JsonObject adConfigParams) {
        try {
            if (!adConfigParams.has("rewardedVideo")) {
                return;
            }
            if (!adConfigParams.getAsJsonObject("rewardedVideo").has("placements")) {
                return;
            }
            Gson gson = new Gson();
            JsonArray placementArray = adConfigParams.getAsJsonObject("rewardedVideo").getAsJsonArray("placements");

            for (int i = 0; i < placementArray.size(); i++) {
                AdPlacement placement = gson.fromJson(placementArray.get(i), AdPlacement.class);
                rewardedVideoPlacements.put(placement.slot, placement);
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogTool.e("ZAD:AdConfigManager ->", "Parse rewardedVideo json failed.");
        }
    }

    public final void parseBanner(JsonObject adConfigParams) {
        // "banner2" wins when both banner sections exist, and the older "banner" section is then
        // ignored.
        if (adConfigParams.has("banner2")) {
            try {
                if (!adConfigParams.has("banner2")) {
                    LogTool.e("ZAD:AdConfigManager ->", "initBannerV2, config does not contain banenr2 field.");
                    return;
                } else if (!adConfigParams.getAsJsonObject("banner2").has("placements")) {
                    LogTool.e("ZAD:AdConfigManager ->", "initBannerV2, banner2 field invalid, does not contain placements field.");
                    return;
                }
                Gson gson = new Gson();
                JsonArray placementArray = adConfigParams.getAsJsonObject("banner2").getAsJsonArray("placements");

                for (int i = 0; i < placementArray.size(); i++) {
                    AdPlacement placement = gson.fromJson(placementArray.get(i), AdPlacement.class);
                    banner2Placements.put(placement.slot, placement);
                    LogTool.e("ZAD:AdConfigManager ->", "Placement: " + placement);
                }
                // When isFullWidth is absent, bannerFullWidth keeps its previous value. When
                // isStandardHeight is absent, it is reset to false.
                if (adConfigParams.getAsJsonObject("banner2").has("isFullWidth")) {
                    bannerFullWidth = adConfigParams.getAsJsonObject("banner2").get("isFullWidth").getAsBoolean();
                }
                if (adConfigParams.getAsJsonObject("banner2").has("isStandardHeight")) {
                    bannerStandardHeight = adConfigParams.getAsJsonObject("banner2").get("isStandardHeight").getAsBoolean();
                } else {
                    bannerStandardHeight = false;
                }
                LogTool.e("ZAD:AdConfigManager ->",
                        "BannerV2 : isBannerFullWidth: " + bannerFullWidth + " isBannerStandardHeight:" + bannerStandardHeight);
            } catch (Exception e) {
                e.printStackTrace();
                LogTool.e("ZAD:AdConfigManager ->", "Parse banner2 field from config json failed.");
            }
        } else if (adConfigParams.has("banner")) {
            try {
                if (!adConfigParams.has("banner")) {
                    return;
                }

                Gson gson = new Gson();
                // The "adunits" array replaces adBannerList as a whole instead of adding to it.
                adBannerList = gson.fromJson(adConfigParams.getAsJsonObject("banner").getAsJsonArray("adunits"),
                        new TypeToken<List<Adunit>>() {
                        }.getType());
                if (adConfigParams.getAsJsonObject("banner").has("isFullWidth")) {
                    bannerFullWidth = adConfigParams.getAsJsonObject("banner").get("isFullWidth").getAsBoolean();
                }
                // The older banner format has no height option, so standard height is always off
                // for it.
                bannerStandardHeight = false;
                LogTool.e("ZAD:AdConfigManager ->", "BannerV1 : "+adBannerList);
            } catch (Exception e) {
                e.printStackTrace();
                LogTool.e("ZAD:AdConfigManager ->", "Parse banner json failed.");
            }
        }
    }

    public boolean isBannerFullWidth() {
        return bannerFullWidth;
    }

    public boolean isBannerStandardHeight() {
        return bannerStandardHeight;
    }

    public List<String> getTestDeviceList() {
        return mTestDeviceList;
    }

    public List<Adunit> getAdBannerList() {
        return adBannerList;
    }

    public Map<String, AdPlacement> getInterstitialAdPlacementMap() {
        return interstitialPlacements;
    }

    public Map<String, AdPlacement> getRewardedVideoAdPlacementMap() {
        return rewardedVideoPlacements;
    }

    public Map<String, AdPlacement> getBanner2Map() {
        return banner2Placements;
    }

    public List<AdPartner> getAdPartnerList() {
        return partnerList;
    }

    /**
     * Linear search for an exact, case-sensitive name match. Returns null when nothing matches,
     * and skips partners whose name is null.
     */
    public AdPartner getPartner(String partnerName) {
        for (AdPartner partner : partnerList) {
            if (partner.name != null && partner.name.equals(partnerName)) {
                return partner;
            }
        }
        return null;
    }

    public String getAdConfigApiUrl() {
        String adServer = AdManager.getInstance().getAdConfigServerUrl();
        // The path is appended as it is. A server URL that already ends in a slash therefore
        // produces a double slash.
        return adServer + "/api3/ad_config";
    }

    /**
     * The request is enabled when the metadata key is absent, and disabled when the key is boolean
     * true. Any exception, such as null metadata when the manifest declares none, disables it by
     * falling through to return false.
     */
    public final boolean isAdConfigEnabled() {
        try {
            Activity activity = AdManager.getInstance().getActivity();
            Bundle bundle = activity.getPackageManager().getApplicationInfo(
                    activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (bundle.get("com.zenad.get.adconfig.disabled") == null) {
                return true;
            }
            return !bundle.getBoolean("com.zenad.get.adconfig.disabled");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Lines are joined without separators, which is harmless for JSON but drops every line break.
     * A read failure returns whatever was read so far, possibly an empty string.
     */
    public final String readAssetFile(String filename) {

        final Activity activity = AdManager.getInstance().getActivity();
        StringBuilder sb = new StringBuilder();

        BufferedReader in = null;
        try {
            AssetManager assetManager = activity.getAssets();
            in = new BufferedReader(new InputStreamReader(assetManager.open(filename), "UTF-8"));
            String line;
            while ((line = in.readLine()) != null) {
                sb.append(line);
            }
        } catch (
                IOException e) {
            e.printStackTrace();
            AdLogger.e("zencore", "Read config file failed.");
        } finally

        {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    AdLogger.e("zencore", "Read config file close stream failed.");
                }
            }
        }
        return sb.toString();
    }

    /**
     * The flag is set on the caller's thread before the worker starts, so a second call made while
     * the first is still in flight returns early.
     */
    public final void requestAdConfig(final Context context) {
        if (adConfigRequested) {
            LogTool.e("ZAD:AdConfigManager ->",
                    "already called get ad config from server previously during this launch.");
            return;
        }
        adConfigRequested = true;
        // Created on the calling thread, so the request is built and loaded on that thread's
        // Looper after the worker finishes.
        final Handler handler = new Handler();

        new Thread(new Runnable() {
            @Override
            public void run() {

                String adid = "";
                try {
                    // The advertising id is looked up on the worker thread. If it throws, the
                    // request is sent with an empty id.
                    adid = AppUtils.CollectionUtils.getAdIdInfo(context).id;
                } catch (Exception e) {
                    LogTool.e("ZAD:AdConfigManager ->",
                            "Get advertisingId exception : " + e.getLocalizedMessage());
                }
                final String finalAdid = adid;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        final JsonObject requestContext =
                                new AdConfigLoader.RequestBuilder(context)
                                        .setChannel(AdManager.getInstance().getChannel())
                                        .setAdjustId(AdManager.getInstance().getAdjustId())
                                        .setAdvertiseId(finalAdid)
                                        .buildRequest();
                        AdConfigLoader loader = new AdConfigLoader(getAdConfigApiUrl());
                        loader.loadConfig(requestContext, new AdConfigLoader.LoadCallback() {
                            @Override
                            public void onResult(JsonObject response, boolean isValid, String reason) {
                                try {
                                    JsonObject eventParams = new JsonObject();
                                    eventParams.addProperty("isValid", isValid);
                                    // For an invalid response, only the event with isValid false
                                    // is sent, plus the reason when it is non-empty. Nothing is
                                    // stored and partner status is left alone.
                                    if (!isValid) {
                                        try{
                                            if (reason != null && reason.length() > 0){
                                                eventParams.addProperty("reason", reason);
                                            }
                                        }catch (Exception e){
                                            LogTool.e("ZAD:", e.getMessage());
                                        }
                                        TrackingProvider provider = TrackingRegistry.sender;
                                        if (provider != null) {
                                            // The event is sent only when a sender is registered,
                                            // and that sender must be an ActivityTrackingProvider
                                            // for the cast to succeed.
                                            new Thread(new TrackEventTask((ActivityTrackingProvider) provider,
                                                    "ad_config_loaded", eventParams)).start();
                                        }
                                        return;
                                    }

                                    JsonArray partnersArray = response.getAsJsonArray("partners");
                                    // For a valid response, the partner list updates the banned
                                    // status first. The raw response is then stored as the next
                                    // launch's cached config, and the event gets per-partner
                                    // details.
                                    List<AdPartner> partners = parsePartnerList(partnersArray);
                                    AdManager.getInstance().getPartnerManager().updatePartnerBannedStatus(partners);
                                    storeAdConfig(context, response.toString());
                                    JsonObject adPartnerInfo = buildPartnerInfo(partners);
                                    eventParams.add("partners", adPartnerInfo);
                                    TrackingProvider provider = TrackingRegistry.sender;
                                    if (provider != null) {
                                        new Thread(new TrackEventTask((ActivityTrackingProvider) provider,
                                                "ad_config_loaded", eventParams)).start();
                                    }

                                } catch (Exception e) {
                                    LogTool.e("ZAD:AdConfigManager ->", e.getLocalizedMessage());
                                }
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Returns an empty string when the package lookup fails, which then never matches a stored
     * non-empty app version.
     */
    public final String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }


    public final List<AdPartner> parsePartnerList(JsonArray partnerArray) {
        return new Gson().fromJson(
                partnerArray, new TypeToken<List<AdPartner>>() {
                }.getType());
    }

    /**
     * 保存广告配置
     */
    private void storeAdConfig(final Context context, final String resultJson) {
        // Writes the three keys that init reads back. commit writes synchronously on the Handler's
        // thread before the tracking event is built.
        SharedPreferences.Editor editor = getAdPreferences().edit();
        if (editor != null) {
            editor.putString("com.zenad.store.appversion", getAppVersion(context));
            editor.putString("com.zenad.store.sdkversion", "0.8.6");
            editor.putString("com.zenad.store.config", resultJson);
            editor.commit();
        }
    }

    /**
     * Produces one entry per partner, keyed by name, so a duplicate name replaces the earlier
     * entry. For example, a banned partner gets name, banned true and version. The version is
     * taken from the partner manager's map and becomes JSON null when that map has no entry. If an
     * exception is thrown, the entries built so far are returned.
     */
    public final JsonObject buildPartnerInfo(List<AdPartner> partners) {
        JsonObject adPartners = new JsonObject();
        try {
            final Map<String, String> partnermap = AdManager.getInstance().getPartnerManager().getPartnerInfo();
            for (int i = 0; i < partners.size(); i++) {
                final AdPartner partner = partners.get(i);
                final String partnerName = partner.name;
                JsonObject adPartner = new JsonObject();
                adPartner.addProperty("name", partnerName);
                if (partner.banned) {
                    adPartner.addProperty("banned", partner.banned);
                }
                adPartner.addProperty("version", partnermap.get(partnerName));
                adPartners.add(partnerName, adPartner);
            }
        } catch (Exception e) {
            LogTool.e("ZAD:AdConfigManager ->", e.getLocalizedMessage());
        }
        return adPartners;
    }

    /**
     * The two fields are read independently. A value that is not an integer is logged and leaves
     * that field unchanged.
     */
    public final void parseVersionInfo(JsonObject adConfigParams) {

        if (adConfigParams.has("abtest_version")) {
            try {
                abtestVersion = adConfigParams.get("abtest_version").getAsInt();
            } catch (Exception e) {
                LogTool.e("ZAD:AdConfigManager ->", e.getMessage());
            }
        }

        if (adConfigParams.has("adgroup_id")) {
            try {
                adgroupId = adConfigParams.get("adgroup_id").getAsInt();
            } catch (Exception e) {
                LogTool.e("ZAD:AdConfigManager ->", e.getMessage());
            }
        }
    }

    public int getAbtestVersion() {
        return abtestVersion;
    }

    public int getAdgroupId() {
        return adgroupId;
    }

    public SharedPreferences getAdPreferences() {
        Activity activity = AdManager.getInstance().getActivity();
        // MMKV must be initialized once before the local settings store is opened
        if (!ConsentFlag.initialized) {
            MMKV.initialize(activity);
            ConsentFlag.initialized = true;
        }
        // The cached config, app version and SDK version all live under this one store ID, which
        // init and storeAdConfig must share.
        return MMKV.mmkvWithID("zad_local_setting", 1);
    }
}
