/*
 * Creates, filters and starts the ad partner SDKs from the configured partner list, then sets up
 * the ad-type managers and reports partner versions. On the UI thread, init sets the WebView data
 * directory for secondary processes and builds a Partner for each configured entry into
 * partnerInstMap. It then starts, in priority order, only those partners allowed by the debug
 * switch, the age policy and the server ban flag. Later lookups such as isPartnerEnabled and
 * isPartnerIsReadyToUse read the same map, and updatePartnerBannedStatus applies later ban flags
 * to it.
 */
package com.velsavan.ad.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.AdManagerCustomizer;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.message.RefreshDebugViewMessage;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.partner.AdInstanceCreator;

import app.ad.placement.BannerRegistry;
import app.ad.placement.ApbStorage;
import app.analytics.TrackingProvider;
import app.analytics.TrackingRegistry;
import app.consent.ui.AdLogger;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class AdPartnerManager {
    public static final String TAG = "ZAD:AdPartnerManager ->";
    /**
     * Created lazily by getPartnerDebugSwitch; read it through that getter, since this field may
     * still be null.
     */
    public ApbStorage adPartnerDebugSwitch;
    public AgePolicyManager agePolicyManager;
    /**
     * Set before the UI-thread work runs, so a second init call returns even while the first is
     * still pending.
     */
    public boolean isInitialized = false;
    public AdManagerCustomizer customizer = null;
    /**
     * Loaded from preferences in init and written by setNeedCheckGoogleAgePolicy. When true,
     * partners that fail the age policy count as disabled.
     */
    public boolean isNeedCheckGoogleAgePolicy = false;
    public long initializationStartTime = 0;
    /**
     * Holds every created partner, including disabled and banned ones, keyed by partner name.
     */
    public ConcurrentHashMap<String, Partner> partnerInstMap = new ConcurrentHashMap<String, Partner>();
    public Map<String, String> partnerInfo = new HashMap<String, String>();

    public AdPartnerManager() {}

    private boolean isGDPRConsent() {
        return true;
    }

    /**
     * Finds this process's name by matching its pid among the running app processes. Returns null
     * if the context or ActivityManager is missing, or if no entry matches.
     */
    private String getProcessName(Context context) {
	    if (context == null)
		    return null;
	    ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
	    if (manager == null)
		    return null;

	    for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses())
		    if (processInfo.pid == android.os.Process.myPid())
			    return processInfo.processName;

	    return null;
    }

    public AgePolicyManager getAgePolicyManager() {
        // Needs customizer to be set, which init does; a call made before that would dereference
        // null.
        if (this.agePolicyManager == null)
            this.agePolicyManager = this.customizer.createAgePolicy(
                AdConfigManager.getInstance().getAdPreferences());
        return this.agePolicyManager;
    }

    public ApbStorage getPartnerDebugSwitch() {
        if (this.adPartnerDebugSwitch == null)
            this.adPartnerDebugSwitch = new ApbStorage(
                AdConfigManager.getInstance().getAdPreferences());
        return this.adPartnerDebugSwitch;
    }

    public Map<String, String> getPartnerInfo() {
        // Cached once it is non-empty. If the customizer returns an empty map, it is asked again
        // on the next call. Before init, with no customizer, this returns an empty map.
        if (!this.partnerInfo.isEmpty())
            return this.partnerInfo;

        if (this.customizer != null)
            this.partnerInfo.putAll(this.customizer.getPartnerInfo());

        return this.partnerInfo;
    }

    public Partner getPartnerRuntime(String partnerName) {
        if (this.partnerInstMap.containsKey(partnerName))
            return this.partnerInstMap.get(partnerName);
        else
            return null;
    }

    /**
     * Starts partner setup once; later calls do nothing. The activity supplies the UI thread and
     * the context for the WebView path.
     */
    public void init(final Activity activity, final AdManagerCustomizer customizer) {
        if (this.isInitialized)
            return;

        this.isInitialized = true;
        this.customizer = customizer;
        this.isNeedCheckGoogleAgePolicy = AdConfigManager.getInstance().getAdPreferences().
            getBoolean(NeedCheckGoogleAgePolicyKey, false);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webviewSetPath(activity);

                List<AdPartner> partnerList = AdConfigManager.getInstance().getAdPartnerList();
                LinkedList<Partner> initList = new LinkedList<Partner>();

                for (AdPartner moAdPartner : partnerList) {
                    LogTool.e(TAG, "Init..." + moAdPartner.name);
                    LogTool.e(TAG, moAdPartner.toString());
                    if (isPartnerAlreadyInited(moAdPartner.name)) {
                        LogTool.e(TAG, "Partner - " + moAdPartner.name + " already initialized.");
                        continue;
                    }

                    Partner inst = AdInstanceCreator.createPartner(moAdPartner);
                    if (inst == null) {
                        LogTool.e(TAG, String.format("Partner - %s creation failed!", moAdPartner));
                        continue;
                    }

                    // Registered before the enabled and banned checks, so a skipped partner can
                    // still be looked up and is not created again.
                    partnerInstMap.put(moAdPartner.name, inst);

                    if (!isPartnerEnabledByConfig(moAdPartner.name)) {
                        LogTool.e(TAG, "Skip partner initialize:" + moAdPartner.name + " due to disabled by AdConfigManager.");
                        continue;
                    }

                    if (moAdPartner.banned) {
                        LogTool.e(TAG, "Skip partner initialize:" + moAdPartner.name + " due to banned by server.");
                        continue;
                    }

                    initList.add(inst);
                }

                Collections.sort(initList, new PriorityComparator());
                initializationStartTime = System.currentTimeMillis();
                launchInitializePartners(initList);

                // The ad-type managers and banners are set up right after partners are launched,
                // without waiting for those partners to finish.
                AdInterstitialManager.getInstance().init();
                AdRewardedVideoManager.getInstance().init();
                BannerRegistry.instance.init(AdConfigManager.getInstance());

                EventBus.getDefault().post(new RefreshDebugViewMessage());
                JsonObject maParams = new JsonObject();
                // Only partners with a non-null, non-empty version string go into the
                // partner_initialized event, which is sent only if a tracking sender is
                // registered.
                for (Map.Entry<String, String> partnerVersionItem : getPartnerInfo().entrySet()) {
                    String partnerName = partnerVersionItem.getKey();
                    String partnerVersion = partnerVersionItem.getValue();
                    if (partnerVersion != null)
                        try {
                            if (partnerVersion.length() > 0)
                                maParams.addProperty(partnerName, partnerVersion);
                        } catch (Exception e) {
                            LogTool.e("ZAD:", e.getMessage());
                        }
                }
                TrackingProvider trackingProvider = TrackingRegistry.sender;
                if (trackingProvider != null)
                    trackingProvider.sendEvent("partner_initialized", maParams);

                // The server config fetch starts last, after local partners and ad types are set
                // up.
                AdConfigManager.getInstance().getAdConfigFromServerOnStartup();
            }
        });
    }

    private boolean isPartnerAlreadyInited(String partnerName) {
        return partnerName != null && partnerInstMap.containsKey(partnerName);
    }

    /**
     * True only if the partner was created, passes isPartnerEnabledByConfig and is not currently
     * banned.
     */
    public boolean isPartnerEnabled(String partnerName) {
        Partner partner = getPartnerRuntime(partnerName);
        if (partner == null)
            return false;

        if (!isPartnerEnabledByConfig(partnerName))
            return false;

        return !partner.getIsBanned();
    }

    /**
     * Checks local rules only, not the ban flag: first the debug switch, then the age policy when
     * isNeedCheckGoogleAgePolicy is set.
     */
    public boolean isPartnerEnabledByConfig(String partnerName) {
        ApbStorage debugSwitch = getPartnerDebugSwitch();
        // The debug switch only applies outside production builds.
        if (!AdManager.isProduction() && !debugSwitch.isApbEnabled(partnerName)) {
            LogTool.e(TAG, "isPartnerEnabled, partner not enabled due to debug switch:" + partnerName);
            return false;
        }

        if (this.isNeedCheckGoogleAgePolicy && !getAgePolicyManager().isPartnerComplyAge(partnerName)) {
            LogTool.e(TAG, "isPartnerEnabled, partner not enabled due to age policy not comply:" + partnerName);
            return false;
        }

        return true;
    }

    /**
     * A null name or an unknown partner gives false; otherwise the partner's own ready flag
     * decides.
     */
    public boolean isPartnerIsReadyToUse(String partnerName) {
        if ((partnerName == null) ||
                (!partnerInstMap.containsKey(partnerName)))
            return false;

        Partner partner = partnerInstMap.get(partnerName);
        if (partner == null)
            return false;

        return partner.getIsReadyToUse();
    }

    public void setNeedCheckGoogleAgePolicy(boolean isNeed) {
        this.isNeedCheckGoogleAgePolicy = isNeed;
        // commit writes the preference synchronously, so the flag is stored before this method
        // returns.
        AdConfigManager.getInstance().getAdPreferences().edit().putBoolean(NeedCheckGoogleAgePolicyKey, isNeed).commit();
    }

    /**
     * Applies server ban flags to partners already created. Names not in partnerInstMap are
     * ignored, and setBanned is called only when the flag changes.
     */
    public void updatePartnerBannedStatus(List<AdPartner> partnerList) {
        for (AdPartner partner : partnerList) {
            if (!partnerInstMap.containsKey(partner.name))
                continue;
            Partner inst = partnerInstMap.get(partner.name);
            if (inst == null)
                continue;

            boolean banned = inst.getIsBanned();
            if (banned != partner.banned)
                inst.setBanned(partner.banned);
        }
    }

    /**
     * Starts partners from the head of the sorted list. After a priority 0 partner is started, the
     * next one follows at once; any other priority waits for its onInitialized callback, so a
     * partner that never reports holds back all the partners after it. Example with priorities 0,
     * 0, 3, 5: both 0s start back to back, 3 starts next, and 5 starts only after 3 reports.
     */
    private void launchInitializePartners(final List<Partner> partners) {
        if ((partners == null) || (partners.isEmpty())) {
            LogTool.e(TAG, "launchInitializePartners done, "
                + (double) ((System.currentTimeMillis() - initializationStartTime)
                    / 1000.0f) + " seconds used.");
            return;
        }

        final Partner partner = partners.get(0);
        if (partner.getPriority() == 0) {
            final long startTime = System.currentTimeMillis();
            partner.init(new Partner.OnInitializeListener() {
                @Override
                public void onInitialized(boolean isSuccess) {
                    final long currentTime = System.currentTimeMillis() -
                        startTime;
                    AdLogger.i(TAG,
                        "launchInitializePartners, partner: %s"
                            + " init with result: %s, %f seconds used.",
                        partner.getPartnerName(),
                        isSuccess ? "succeed" : "failed",
                        currentTime / 1000.0f);
                }
            });
            // subList is a view of the rest of the list, so no elements are copied at each step.
            launchInitializePartners(partners.subList(1, partners.size()));
        } else {
            final long startTime = System.currentTimeMillis();
            partner.init(new Partner.OnInitializeListener() {
                @Override
                public void onInitialized(boolean isSuccess) {
                    final long currentTime = System.currentTimeMillis() -
                        startTime;
                    AdLogger.i(TAG,
                        "launchInitializePartners, partner: %s"
                            + " init with result: %s, %f seconds used.",
                        partner.getPartnerName(),
                        isSuccess ? "succeed" : "failed",
                        currentTime / 1000.0f);
                    launchInitializePartners(partners.subList(1,
                        partners.size()));
                }
            });
        }
    }

    /**
     * From API 28, WebView data directories cannot be shared between processes. Any process whose
     * name differs from the package name, which is the main process's name, gets its own suffix.
     */
    private void webviewSetPath(Context context) {
	    if (Build.VERSION.SDK_INT >= 28) {
		    String processName = getProcessName(context);
		    if (!TextUtils.equals(context.getPackageName(), processName))
			    WebView.setDataDirectorySuffix(processName);
		}
    }

    public static final String NeedCheckGoogleAgePolicyKey = "com.zenad.store.needcheckgoogleagepolicy";

    /**
     * Orders partners by priority, lowest first, using the difference between the two values.
     */
    public class PriorityComparator implements Comparator {

        @Override
        public int compare(Object obj1, Object obj2) {
            return ((Partner) obj1).getPriority() - ((Partner) obj2).getPriority();
        }

    }

}
