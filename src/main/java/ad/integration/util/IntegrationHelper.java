/*
 * Collects static helpers for an ad-mediation runtime: gated logging, network and device queries,
 * integration checks that load adapter classes by reflection, frequency capping, file
 * housekeeping, SmashError construction, bitmap handling, a plain HTTP fetch and MD5 hashing. The
 * capping methods share state through preference keys built by buildCappingKey.
 * saveCappingSettings stores the rules, recordShow updates counters and timestamps after a show,
 * and getCappingStatus reads both to decide whether a placement may show. The synchronized banner,
 * interstitial and rewarded wrappers route into these methods. Logging consults the static
 * debugEnabled flag, and getExecutor lazily creates one shared thread pool.
 */
package ad.integration.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;

import com.ironsource.mediationsdk.MediationInitializer;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.model.PlacementCappingType;
import com.ironsource.mediationsdk.utils.CappingManager;

import ad.mediation.sdk.DemandOnlyInterstitialCallbacks;
import ad.mediation.sdk.IntegrationData;
import ads.mediation.rewarded.MediationController;
import ad.mediation.sdk.events.EventsFormatter;
import ad.mediation.sdk.events.IronbeastEventsFormatter;
import ad.mediation.sdk.events.OutcomeEventsFormatter;
import ad.mediation.sdk.integration.VerificationThread;
import ad.mediation.sdk.logger.LoggerManager;
import ad.mediation.sdk.logger.SmashError;
import ad.mediation.sdk.model.BannerPlacement;
import ad.mediation.sdk.model.CappingSettings;
import ad.mediation.sdk.model.InterstitialPlacement;
import ad.mediation.sdk.model.RewardedVideoPlacement;
import ad.mediation.sdk.utils.EventUtils;
import ad.network.base.core.common.cache.LruMemoryCache;
import ad.network.base.core.common.cache.MemoryCache;
import ad.network.base.core.common.image.ImageCache;
import app.ads.sdk.base.common.dir.PathUtils;
import ad.network.base.core.common.thread.CommonThreadFactory;
import ad.network.base.core.controller.SdkContext;
import ad.network.base.core.controller.authority.AuthorityManager;
import ad.network.base.core.files.ContentEncoder;
import app.storage2.FileTimeComparator;
import app.storage2.NonHiddenFilter;
import ad.network.base.settings.AppSetting;
import ad.network.base.settings.SettingManager;
import app.ads.omid.OmidHelper;
import app.util.text.format.LogMessageBuilder;
import ad.verification.sdk.core.session.model.VerificationResource;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the class is used without instances; its only state is the three
 * static fields below.
 */
public class IntegrationHelper {

    /**
     * Read by hasAppKey; nothing in this class assigns it, so it stays null until other code sets
     * it.
     */
    public static String appKey;
    /**
     * Gates logInfo, logDebug and logError; logExceptionError and logAvidError ignore it and log
     * whenever they have something to log.
     */
    public static boolean debugEnabled;
    /**
     * Null until the first getExecutor call creates the pool; later calls return that same
     * instance.
     */
    public static ThreadPoolExecutor executor;

    /**
     * Info-level log that is dropped while debugEnabled is false, as are the debug and error
     * variants below.
     */
    public static void logInfo(String tag, String message) {
        if (!debugEnabled) {
            return;
        }
        Log.i(tag, message);
    }

    /**
     * Logs under the fixed tag "AVID" even with debugging off; it skips only when the message is
     * empty and there is no exception, so an exception with a null message still produces an
     * entry.
     */
    public static void logExceptionError(String message, Exception e) {
        if (TextUtils.isEmpty(message) && e == null) {
            return;
        }
        Log.e("AVID", message, e);
    }

    public static void logDebug(String tag, String message) {
        if (!debugEnabled) {
            return;
        }
        Log.d(tag, message);
    }

    public static void logError(String tag, String message) {
        if (!debugEnabled) {
            return;
        }
        Log.e(tag, message);
    }

    /**
     * Like logExceptionError, this ignores debugEnabled and always uses the "AVID" tag; an empty
     * or null message is dropped.
     */
    public static void logAvidError(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.e("AVID", msg);
    }

    /**
     * Picks a formatter by name first and falls back to the ad unit only when the name matches
     * neither known type. For example ("outcome", 2) gives an OutcomeEventsFormatter despite the
     * unit, while (null, 2) gives an IronbeastEventsFormatter. Any other unit with an unknown name
     * is logged and yields null, which callers must handle.
     */
    public static EventsFormatter createEventsFormatter(String formatterType, int adUnit) {
        if ("ironbeast".equals(formatterType)) {
            return new IronbeastEventsFormatter(adUnit);
        }
        if ("outcome".equals(formatterType)) {
            return new OutcomeEventsFormatter(adUnit);
        }
        if (adUnit == 2) {
            return new IronbeastEventsFormatter(adUnit);
        }
        if (adUnit == 3) {
            return new OutcomeEventsFormatter(adUnit);
        }
        LoggerManager.getLogger().log(IronSourceLogger.IronSourceTag.NATIVE, "EventsFormatterFactory failed to instantiate a formatter (type: " + formatterType + ", adUnit: " + adUnit + ")", 2);
        return null;
    }

    /**
     * Starts a VIEW intent for the parsed URL; a null URL is rejected with an exception, and
     * anything startActivity throws, for example when no app handles the URI, reaches the caller
     * as well.
     */
    public static void openUrl(Context context, String url) throws Exception {
        if (url == null) {
            throw new Exception("url is null");
        }
        context.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse(url)));
    }

    /**
     * Chooses the capability-based lookup from API 23, where getActiveNetwork exists, and the
     * older NetworkInfo lookup below that; both answer "wifi", "3g" or "none" for the common
     * cases.
     */
    public static String getConnectionType(Context context) {
        String result;
        if (Build.VERSION.SDK_INT >= 23) {
            result = IntegrationHelper.getNetworkTransportType(IntegrationHelper.getActiveNetwork(context), context);
        } else {
            result = IntegrationHelper.getNetworkTypeName(context);
        }
        return result;
    }

    /**
     * Legacy lookup from the active NetworkInfo: connection type 0 is reported as "3g", type 1 as
     * "wifi", and any other type by its platform type name. With no connectivity service, no
     * active network, or one that isn't connected, the builder stays empty and "none" is returned.
     */
    public static String getNetworkTypeName(Context context) {
        StringBuilder cType = new StringBuilder();
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService("connectivity");
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnected()) {
                String strType = ni.getTypeName();
                int cT = ni.getType();
                if (cT == 0) {
                    cType.append("3g");
                } else if (cT == 1) {
                    cType.append("wifi");
                } else {
                    cType.append(strType);
                }
            }
        }
        String netTypeName = cType.toString();
        if (TextUtils.isEmpty(netTypeName)) {
            netTypeName = "none";
        }
        return netTypeName;
    }

    @SuppressLint("MissingPermission")
    public static String getNetworkTransportType(Network network, Context context) {
        // Starts at "none", which is what the caller gets for a null context, a null network, a
        // missing connectivity service or an exception.
        String cType = "none";
        if (context == null) {
            return cType;
        }
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService("connectivity");
        if (network != null && cm != null) {
            try {
                // Wi-Fi is checked before cellular, so a network with both transports reports
                // "wifi". A network with neither, or with no capabilities object, falls back to
                // the legacy name lookup, which ignores the given network and uses the active one.
                if (Build.VERSION.SDK_INT >= 21) {
                    NetworkCapabilities networkCap = cm.getNetworkCapabilities(network);
                    if (networkCap != null) {
                        cType = networkCap.hasTransport(1) ? "wifi" : (networkCap.hasTransport(0) ? "3g" : IntegrationHelper.getNetworkTypeName(context));
                        return cType;
                    }
                    cType = IntegrationHelper.getNetworkTypeName(context);
                    return cType;
                }
                cType = IntegrationHelper.getNetworkTypeName(context);
            }
            catch (Exception exc) {
                exc.printStackTrace();
            }
        }
        return cType;
    }

    @SuppressLint(value={"MissingPermission"})
    public static Network getActiveNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService("connectivity");
        if (Build.VERSION.SDK_INT >= 23 && cm != null) {
            return cm.getActiveNetwork();
        }
        return null;
    }

    /**
     * Labels the active network by the first transport found in a fixed order and answers whether
     * that label is "vpn". Because wifi and cellular are tested first, only a network that lists
     * neither of them can yield true; any exception or a pre-23 device leaves the label empty and
     * gives false.
     */
    public static boolean hasVpn(Context context) {
        Network network = IntegrationHelper.getActiveNetwork(context);
        String connectionType = "";
        if (Build.VERSION.SDK_INT >= 23 && network != null && context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager)context.getSystemService("connectivity");
                if (cm != null) {
                    NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
                    if (networkCapabilities != null) {
                        connectionType = networkCapabilities.hasTransport(1) ? "wifi" : (networkCapabilities.hasTransport(0) ? "cellular" : (networkCapabilities.hasTransport(4) ? "vpn" : (networkCapabilities.hasTransport(3) ? "ethernet" : (networkCapabilities.hasTransport(5) ? "wifiAware" : (networkCapabilities.hasTransport(6) ? "lowpan" : (networkCapabilities.hasTransport(2) ? "bluetooth" : ""))))));
                    }
                }
            }
            catch (Exception exc) {
                exc.printStackTrace();
            }
        }
        return connectionType.equals("vpn");
    }

    @SuppressLint(value={"MissingPermission"})
    public static JSONObject getNetworkInfoJson(Context context, Network network) {
        if (context == null) {
            return new JSONObject();
        }
        JSONObject connectionJson = new JSONObject();
        if (Build.VERSION.SDK_INT >= 23 && network != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager)context.getSystemService("connectivity");
                if (cm != null) {
                    NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
                    if (networkCapabilities != null) {
                        connectionJson.put("networkCapabilities", networkCapabilities.toString());
                        connectionJson.put("downloadSpeed", networkCapabilities.getLinkDownstreamBandwidthKbps());
                        connectionJson.put("uploadSpeed", networkCapabilities.getLinkUpstreamBandwidthKbps());
                        connectionJson.put("hasVPN", IntegrationHelper.hasVpn(context));
                    }
                }
                if (IntegrationHelper.getNetworkTransportType(network, context).equals("3g")) {
                    connectionJson.put("cellularNetworkType", IntegrationHelper.getCellularNetworkType(context));
                }
            }
            catch (JSONException exc) {
                exc.printStackTrace();
            }
        }
        return connectionJson;
    }

    /**
     * With an empty array, reports every permission the manifest requests as "Granted" or
     * "Rejected" from its request flags; otherwise reports only the named permissions, marking
     * names absent from the manifest as "notFoundInManifest". A name given twice just overwrites
     * its own key. Any exception, for instance when the app requests no permissions and the
     * requested array is null, is printed and the partly filled object is returned.
     */
    public static JSONObject getPermissionStatus(Context context, JSONArray permissionsArray) {
        JSONObject permissionsStatus = new JSONObject();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 4096);
            if (permissionsArray.length() == 0) {
                for (int i = 0; i < packageInfo.requestedPermissions.length; ++i) {
                    String status = (packageInfo.requestedPermissionsFlags[i] & 2) != 0 ? "Granted" : "Rejected";
                    permissionsStatus.put(packageInfo.requestedPermissions[i], status);
                }
            } else {
                // indexOf relies on the requested-permission names and their flags being parallel
                // arrays, so the found index also selects the matching flag.
                List<String> manifestPermissions = Arrays.asList(packageInfo.requestedPermissions);
                for (int i = 0; i < permissionsArray.length(); ++i) {
                    String perm = permissionsArray.getString(i);
                    int permIdx = manifestPermissions.indexOf(perm);
                    if (permIdx != -1) {
                        String status = (packageInfo.requestedPermissionsFlags[permIdx] & 2) != 0 ? "Granted" : "Rejected";
                        permissionsStatus.put(perm, status);
                        continue;
                    }
                    permissionsStatus.put(perm, "notFoundInManifest");
                }
            }
        }
        catch (Exception exc) {
            exc.printStackTrace();
        }
        return permissionsStatus;
    }

    /**
     * Any Throwable and any null or empty answer all become the empty string, so callers never
     * receive null.
     */
    public static String getInstallerPackage(Context context) {
        String res = null;
        try {
            res = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        }
        catch (Throwable error) {
            res = null;
        }
        return !TextUtils.isEmpty(res) ? res : "";
    }

    /**
     * The state text is inserted as is between the parentheses, so it must already be a valid
     * JavaScript argument, such as a JSON literal.
     */
    public static String buildNativeViewStateCall(String state) {
        return IntegrationHelper.wrapAvidCall("setNativeViewState(" + state + ")");
    }

    /**
     * Produces a javascript: URL whose body calls the given avidbridge function only when
     * window.avidbridge is defined; for call "f(1)" the guarded statement is avidbridge.f(1).
     */
    public static String wrapAvidCall(String call) {
        return LogMessageBuilder.concatThreeStrings("javascript: if(window.avidbridge!==undefined){avidbridge.", call, "}");
    }

    /**
     * Three outcomes: in mediation mode it only logs and sends no callback; with no demand-only
     * manager it logs and reports a show failure with error 508 for the instance; otherwise the
     * manager shows the instance. An exception from any step is logged and turned into an
     * init-failed show error for the same instance.
     */
    public static void showDemandOnlyInterstitial(String instanceId) {
        MediationController iSInstance = MediationController.getInstance();
        iSInstance.logger.log(IronSourceLogger.IronSourceTag.API, "showISDemandOnlyInterstitial() instanceId=" + instanceId, 1);
        try {
            if (!iSInstance.isDemandOnlyInterstitial) {
                iSInstance.logger.log(IronSourceLogger.IronSourceTag.API, "Interstitial was initialized in mediation mode. Use showInterstitial instead", 3);
            } else if (iSInstance.demandOnlyInterstitialManager != null) {
                iSInstance.demandOnlyInterstitialManager.showInterstitial(instanceId);
            } else {
                iSInstance.logger.log(IronSourceLogger.IronSourceTag.API, "Interstitial video was not initiated", 3);
                DemandOnlyInterstitialCallbacks.instance.onInterstitialAdShowFailed(instanceId, new SmashError(508, "Interstitial video was not initiated"));
            }
        }
        catch (Exception e) {
            iSInstance.logger.logException(IronSourceLogger.IronSourceTag.API, "showISDemandOnlyInterstitial", e);
            // The whole sentence is passed as providerName, so the resulting message is
            // "Interstitial", a dash separator and that sentence.
            DemandOnlyInterstitialCallbacks.instance.onInterstitialAdShowFailed(instanceId, IntegrationHelper.createInitFailedError("showISDemandOnlyInterstitial can't be called before the Interstitial ad unit initialization completed successfully", "Interstitial"));
        }
    }

    /**
     * Synchronized on the class, like the other capping wrappers below, so a status read and a
     * show update made through these entry points don't interleave across threads. Any status
     * other than NOT_CAPPED counts as capped.
     */
    public static synchronized boolean isBannerCapped(Context appContext, String instanceId) {
        return IntegrationHelper.getCappingStatus(appContext, "Banner", instanceId) != CappingManager.ECappingStatus.NOT_CAPPED;
    }

    /**
     * Without context, placement or capping settings the stored state isn't read and NOT_CAPPED is
     * returned. Interstitial state is keyed by placement name rather than an instance id.
     */
    public static synchronized CappingManager.ECappingStatus getInterstitialCappingStatus(Context appContext, InterstitialPlacement smash) {
        if (appContext == null || smash == null || smash.cappingSettings == null) {
            return CappingManager.ECappingStatus.NOT_CAPPED;
        }
        return IntegrationHelper.getCappingStatus(appContext, "Interstitial", smash.placementName);
    }

    /**
     * An empty instance id records nothing, so such banners never accumulate counters or pacing
     * times.
     */
    public static synchronized void recordBannerShow(Context appContext, String instanceId) {
        if (!TextUtils.isEmpty(instanceId)) {
            IntegrationHelper.recordShow(appContext, "Banner", instanceId);
        }
    }

    public static synchronized void recordInterstitialShow(Context appContext, InterstitialPlacement smash) {
        if (smash != null) {
            IntegrationHelper.recordShow(appContext, "Interstitial", smash.placementName);
        }
    }

    /**
     * Writes the placement's rules under the "Interstitial" prefix. Until some update runs,
     * getCappingStatus and recordShow find no keys and treat delivery as enabled and pacing and
     * capping as off.
     */
    public static synchronized void updateInterstitialCapping(Context appContext, InterstitialPlacement smash) {
        if (appContext == null || smash == null || smash.cappingSettings == null) {
            return;
        }
        CappingSettings cappingParams = smash.cappingSettings;
        IntegrationHelper.saveCappingSettings(appContext, "Interstitial", smash.placementName, cappingParams);
    }

    /**
     * Same as the interstitial update but under the "Banner" prefix, keeping banner keys apart
     * from interstitial keys even for equal placement names.
     */
    public static synchronized void updateBannerCapping(Context appContext, BannerPlacement smash) {
        if (appContext == null || smash == null || smash.cappingSettings == null) {
            return;
        }
        CappingSettings cappingParams = smash.cappingSettings;
        IntegrationHelper.saveCappingSettings(appContext, "Banner", smash.placementName, cappingParams);
    }

    /**
     * Rewarded placements use their own "Rewarded Video" prefix; nothing in this class reads
     * rewarded status back, only stores it.
     */
    public static synchronized void updateRewardedCapping(Context appContext, RewardedVideoPlacement placement) {
        if (appContext == null || placement == null || placement.cappingSettings == null) {
            return;
        }
        CappingSettings cappingParams = placement.cappingSettings;
        IntegrationHelper.saveCappingSettings(appContext, "Rewarded Video", placement.placementName, cappingParams);
    }

    /**
     * Every capping preference key is the ad unit, the setting name and the instance joined by
     * underscores, e.g. ("Banner", "CappingManager.IS_PACING_ENABLED", "home") gives
     * "Banner_CappingManager.IS_PACING_ENABLED_home".
     */
    public static String buildCappingKey(String smashName, String key, String instanceId) {
        return smashName + "_" + key + "_" + instanceId;
    }

    /**
     * Checks rules in a fixed order and returns the first that applies: delivery off, then pacing,
     * then count. A missing delivery key reads as enabled and missing pacing and capping keys as
     * disabled, so an unconfigured placement is NOT_CAPPED.
     */
    public static CappingManager.ECappingStatus getCappingStatus(Context appContext, String smashName, String instanceId) {
        long currentTimeMillis = System.currentTimeMillis();
        String adUnitAndName = IntegrationHelper.buildCappingKey(smashName, "CappingManager.IS_DELIVERY_ENABLED", instanceId);
        if (!appContext.getSharedPreferences("Mediation_Shared_Preferences", Context.MODE_PRIVATE).getBoolean(adUnitAndName, true)) {
            return CappingManager.ECappingStatus.CAPPED_PER_DELIVERY;
        }
        adUnitAndName = IntegrationHelper.buildCappingKey(smashName, "CappingManager.IS_PACING_ENABLED", instanceId);
        if (appContext.getSharedPreferences("Mediation_Shared_Preferences", Context.MODE_PRIVATE).getBoolean(adUnitAndName, false)) {
            adUnitAndName = IntegrationHelper.buildCappingKey(smashName, "CappingManager.TIME_OF_THE_PREVIOUS_SHOW", instanceId);
            long previousShowTime = appContext.getSharedPreferences("Mediation_Shared_Preferences", Context.MODE_PRIVATE).getLong(adUnitAndName, 0L);
            adUnitAndName = IntegrationHelper.buildCappingKey(smashName, "CappingManager.SECONDS_BETWEEN_SHOWS", instanceId);
            int secondsBetweenShows = appContext.getSharedPreferences("Mediation_Shared_Preferences", Context.MODE_PRIVATE).getInt(adUnitAndName, 0);
            // Pacing example: 30 seconds between shows and a previous show 10,000 ms ago gives
            // 10000 < 30000, so CAPPED_PER_PACE; after 30,000 ms or more the check passes. A
            // never-recorded show time of 0 makes the gap huge, so the first show is never paced.
            if (currentTimeMillis - previousShowTime < (long)(secondsBetweenShows * 1000)) {
                return CappingManager.ECappingStatus.CAPPED_PER_PACE;
            }
        }
        // Count capping needs the limit from saveCappingSettings and a threshold written by
        // recordShow; with no threshold stored yet it reads as 0, so the reset branch below runs
        // and just clears state.
        if (appContext.getSharedPreferences("Mediation_Shared_Preferences", Context.MODE_PRIVATE).getBoolean(adUnitAndName = IntegrationHelper.buildCappingKey(smashName, "CappingManager.IS_CAPPING_ENABLED", instanceId), false)) {
            String maxImpressionsKey = IntegrationHelper.buildCappingKey(smashName, "CappingManager.MAX_NUMBER_OF_SHOWS", instanceId);
            int maxImpressions = appContext.getSharedPreferences("Mediation_Shared_Preferences", Context.MODE_PRIVATE).getInt(maxImpressionsKey, 0);
            String totalImpressionsKey = IntegrationHelper.buildCappingKey(smashName, "CappingManager.CURRENT_NUMBER_OF_SHOWS", instanceId);
            int totalImpressions = appContext.getSharedPreferences("Mediation_Shared_Preferences", Context.MODE_PRIVATE).getInt(totalImpressionsKey, 0);
            String capTimeKey = IntegrationHelper.buildCappingKey(smashName, "CappingManager.CAPPING_TIME_THRESHOLD", instanceId);
            long capTime = appContext.getSharedPreferences("Mediation_Shared_Preferences", Context.MODE_PRIVATE).getLong(capTimeKey, 0L);
            // once the threshold has passed, a new capping period starts
            if (currentTimeMillis >= capTime) {
                EventUtils.putInt(appContext, totalImpressionsKey, 0);
                EventUtils.putLong(appContext, capTimeKey, 0L);
            } else if (totalImpressions >= maxImpressions) {
                return CappingManager.ECappingStatus.CAPPED_PER_COUNT;
            }
        }
        return CappingManager.ECappingStatus.NOT_CAPPED;
    }

    /**
     * Looks only at this view's own visibility flag and alpha; a hidden parent, a zero size or
     * being off screen don't make it return false.
     */
    public static boolean isViewVisible(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        float alpha = view.getAlpha();
        return alpha > 0.0;
    }

    /**
     * Any lookup failure, such as an unknown package name, yields the empty string.
     */
    public static String getAppVersionName(Context appContext, String packageName) {
        String versionName = "";
        try {
            versionName = appContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
        }
        catch (Exception exc) {
            versionName = "";
        }
        return versionName;
    }

    /**
     * Reads the current and maximum volume of stream 3 and scales to a percentage; volume 5 of a
     * maximum 15 gives 33.33.
     */
    public static float getVolumePercent(Context context) {
        AudioManager audioManager = (AudioManager)context.getApplicationContext().getSystemService("audio");
        int maxVolume = -1;
        if (audioManager != null) {
            maxVolume = audioManager.getStreamMaxVolume(3);
        }
        int volume = -1;
        if (audioManager != null) {
            volume = audioManager.getStreamVolume(3);
        }
        return (float)((double)volume * 100.0 / (double)maxVolume);
    }

    /**
     * Logs to logcat a report on two manifest permissions, then on each adapter in a fixed list,
     * and finally starts a VerificationThread for the activity. Once an adapter's data loads and
     * its version passes, the activity, library and service checks all run even after one fails,
     * so every missing piece gets its own line; each iteration has its own catch, so one failing
     * adapter never stops the loop.
     */
    public static void verifyIntegration(Activity activity) {
        int i;
        Log.i("IntegrationHelper", "Verifying Integration:");
        PackageManager packageManager = activity.getPackageManager();
        Log.i("IntegrationHelper", "*** Permissions ***");
        if (packageManager.checkPermission("android.permission.INTERNET", activity.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            Log.i("IntegrationHelper", "android.permission.INTERNET - VERIFIED");
        } else {
            Log.e("IntegrationHelper", "android.permission.INTERNET - MISSING");
        }
        if (packageManager.checkPermission("android.permission.ACCESS_NETWORK_STATE", activity.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            Log.i("IntegrationHelper", "android.permission.ACCESS_NETWORK_STATE - VERIFIED");
        } else {
            Log.e("IntegrationHelper", "android.permission.ACCESS_NETWORK_STATE - MISSING");
        }
        // "SupersonicAds" is reported as IronSource in every log line and is exempt from the
        // adapter version check.
        String[] adaptersNames = new String[]{"AdColony", "AdMob", "Amazon", "AppLovin", "Chartboost", "Facebook", "Fyber", "HyprMX", "InMobi", "SupersonicAds", "Maio", "Mintegral", "MyTarget", "Tapjoy", "UnityAds", "Vungle"};
        int length = adaptersNames.length;
        for (i = 0; i < length; ++i) {
            boolean verified;
            String adapterName = adaptersNames[i];
            try {
                if (adapterName.equalsIgnoreCase("SupersonicAds")) {
                    Log.i("IntegrationHelper", "--------------- IronSource  --------------");
                } else {
                    Log.i("IntegrationHelper", "--------------- " + adapterName + " --------------");
                }
                // Class name pattern: "AdMob" becomes com.ironsource.adapters.admob.AdMobAdapter,
                // with a lower-case package segment and the original-case class name.
                String adapterFullName = "com.ironsource.adapters." + adapterName.toLowerCase() + "." + adapterName + "Adapter";
                IntegrationData integrationData = IntegrationHelper.getAdapterIntegrationData(activity, adapterFullName);
                if (integrationData != null && (adapterName.equalsIgnoreCase("SupersonicAds") || IntegrationHelper.verifyAdapterVersion(integrationData))) {
                    IntegrationHelper.logSdkVersion(adapterFullName);
                    verified = IntegrationHelper.verifyActivities(activity, integrationData.activities);
                    if (!IntegrationHelper.verifyExternalLibraries(integrationData.externalLibraries)) {
                        verified = false;
                    }
                    if (!IntegrationHelper.verifyServices(activity, integrationData.services)) {
                        verified = false;
                    }
                    // Storage permission is checked only when the adapter asks for it and the
                    // device runs API 18 or lower.
                    if (integrationData.validateWriteExternalStorage && Build.VERSION.SDK_INT <= 18) {
                        if (activity.getPackageManager().checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", activity.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                            Log.i("IntegrationHelper", "android.permission.WRITE_EXTERNAL_STORAGE - VERIFIED");
                        } else {
                            Log.e("IntegrationHelper", "android.permission.WRITE_EXTERNAL_STORAGE - MISSING");
                            verified = false;
                        }
                    }
                } else {
                    verified = false;
                }
            }
            catch (Exception e) {
                Log.e("IntegrationHelper", "isAdapterValid " + adapterName, e);
                verified = false;
            }
            if (verified) {
                if (adapterName.equalsIgnoreCase("SupersonicAds")) {
                    Log.i("IntegrationHelper", ">>>> IronSource - VERIFIED");
                } else {
                    Log.i("IntegrationHelper", ">>>> " + adapterName + " - VERIFIED");
                }
            } else if (adapterName.equalsIgnoreCase("SupersonicAds")) {
                Log.e("IntegrationHelper", ">>>> IronSource - NOT VERIFIED");
            } else {
                Log.e("IntegrationHelper", ">>>> " + adapterName + " - NOT VERIFIED");
            }
        }
        new VerificationThread(activity).start();
    }

    /**
     * Prefix match on the version string: "4.1.5" and "4.3.0" pass, "5.0.0" fails and logs an
     * incompatibility message naming the SDK version and the suggested adapter line.
     */
    public static boolean verifyAdapterVersion(IntegrationData integrationData) {
        if (integrationData.version.startsWith("4.1") || integrationData.version.startsWith("4.3")) {
            Log.i("IntegrationHelper", "Adapter - VERIFIED");
            return true;
        }
        Log.e("IntegrationHelper", integrationData.name + " adapter " + integrationData.version + " is incompatible with SDK version " + "6.16.0" + ", please update your adapter to version " + "4.1.*");
        return false;
    }

    /**
     * Calls the adapter class's static getIntegrationData(Activity) by reflection. A missing class
     * logs "Adapter - MISSING"; any other failure, including a null result whose version can't be
     * read, logs "NOT VERIFIED"; both return null, which verifyIntegration treats as unverified.
     */
    public static IntegrationData getAdapterIntegrationData(Activity activity, String adapterName) {
        try {
            IntegrationData integrationData = (IntegrationData)Class.forName(adapterName).getMethod("getIntegrationData", Activity.class).invoke(null, activity);
            Log.i("IntegrationHelper", "Adapter " + integrationData.version + " - VERIFIED");
            return integrationData;
        }
        catch (ClassNotFoundException e) {
            Log.e("IntegrationHelper", "Adapter - MISSING");
        }
        catch (Exception e) {
            Log.e("IntegrationHelper", "Adapter version - NOT VERIFIED");
        }
        return null;
    }

    /**
     * A null list passes. Each named activity must both load as a class and resolve to a declared
     * manifest entry through queryIntentActivities; either failure logs it as missing and clears
     * the result, but the loop goes on so every entry is reported.
     */
    public static boolean verifyActivities(Activity activity, String[] activitiesArr) {
        boolean verified = true;
        if (activitiesArr == null) {
            return true;
        }
        Log.i("IntegrationHelper", "*** Activities ***");
        for (String activityToVerify : activitiesArr) {
            try {
                Class<?> clsToVerify = Class.forName(activityToVerify);
                Intent i = new Intent(activity, clsToVerify);
                PackageManager packageManager = activity.getPackageManager();
                List<ResolveInfo> list = packageManager.queryIntentActivities(i, 65536);
                if (list.size() > 0) {
                    Log.i("IntegrationHelper", activityToVerify + " - VERIFIED");
                    continue;
                }
                Log.e("IntegrationHelper", activityToVerify + " - MISSING");
                verified = false;
            }
            catch (ClassNotFoundException e) {
                Log.e("IntegrationHelper", activityToVerify + " - MISSING");
                verified = false;
            }
        }
        return verified;
    }

    /**
     * Same pattern as verifyActivities, with each service resolved through queryIntentServices.
     */
    public static boolean verifyServices(Activity activity, String[] servicesArr) {
        boolean verified = true;
        if (servicesArr == null) {
            return true;
        }
        PackageManager packageManager = activity.getPackageManager();
        Log.i("IntegrationHelper", "*** Services ***");
        for (String serviceToVerify : servicesArr) {
            try {
                Class<?> clsToVerify = Class.forName(serviceToVerify);
                Intent i = new Intent(activity, clsToVerify);
                List<ResolveInfo> list = packageManager.queryIntentServices(i, 65536);
                if (list.size() > 0) {
                    Log.i("IntegrationHelper", serviceToVerify + " - VERIFIED");
                    continue;
                }
                Log.e("IntegrationHelper", serviceToVerify + " - MISSING");
                verified = false;
            }
            catch (ClassNotFoundException e) {
                Log.e("IntegrationHelper", serviceToVerify + " - MISSING");
                verified = false;
            }
        }
        return verified;
    }

    /**
     * Each pair holds the class to load first and the label to log second; only that the class
     * loads is tested.
     */
    public static boolean verifyExternalLibraries(ArrayList<Pair<String, String>> externalLibraries) {
        boolean verified = true;
        if (externalLibraries == null) {
            return true;
        }
        Log.i("IntegrationHelper", "*** External Libraries ***");
        for (Pair<String, String> library : externalLibraries) {
            try {
                Class.forName(library.first);
                Log.i("IntegrationHelper", library.second + " - VERIFIED");
            }
            catch (ClassNotFoundException exc) {
                verified = false;
                Log.e("IntegrationHelper", library.second + " - MISSING");
            }
        }
        return verified;
    }

    /**
     * Calls the adapter's static getAdapterSDKVersion() reflectively; any failure only logs a
     * warning under a separate tag and doesn't affect the verified result.
     */
    public static void logSdkVersion(String adapterClassName) {
        try {
            String version = (String)Class.forName(adapterClassName).getMethod("getAdapterSDKVersion").invoke(null);
            Log.i("IntegrationHelper", "SDK Version - " + version);
        }
        catch (Exception exc) {
            Log.w("validateSDKVersion", "Unable to get SDK version");
        }
    }

    /**
     * Returns the empty string when there is no telephony service or the call throws; otherwise
     * whatever the platform reports, which may itself be empty.
     */
    public static String getSimOperator(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
            if (telephonyManager != null) {
                return telephonyManager.getSimOperator();
            }
        }
        catch (Exception exc) {
            exc.printStackTrace();
        }
        return "";
    }

    /**
     * 0 is returned when the service is missing or the call throws, a value the platform can also
     * report itself, so callers can't tell the two apart.
     */
    public static int getCellularNetworkType(Context context) {
        int cellularNetworkType = 0;
        try {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
            if (telephonyManager != null) {
                cellularNetworkType = telephonyManager.getNetworkType();
            }
        }
        catch (Exception exc) {
            exc.printStackTrace();
        }
        return cellularNetworkType;
    }

    /**
     * Unlike getAppVersionName, an unknown package is not swallowed here; NameNotFoundException
     * reaches the caller.
     */
    public static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    /**
     * Deletes files first and directories after their children, since File.delete can't remove a
     * non-empty directory. Returns the empty string unless an exception is thrown in this call's
     * own frame; messages from nested calls and false results of delete are dropped, so an empty
     * result doesn't show that everything was removed.
     */
    public static String deleteRecursively(File root) {
        String str = "";
        try {
            if (root.isFile()) {
                root.delete();
                return "";
            }
            if (root.isDirectory()) {
                File[] files = root.listFiles();
                if (files == null || files.length == 0) {
                    root.delete();
                    return "";
                }
                for (File child : files) {
                    IntegrationHelper.deleteRecursively(child);
                }
                root.delete();
            }
        }
        catch (Exception e) {
            str = e.getMessage();
        }
        return str;
    }

    /**
     * Sums file sizes recursively, taking FileInputStream.available() as each file's size. A
     * folder that can't be listed counts as 0, and an exception on one file counts that file as 0
     * without stopping the walk.
     */
    public static long getFolderSize(File folder) throws Exception {
        File[] files = folder.listFiles();
        long size = 0L;
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    size = IntegrationHelper.getFolderSize(files[i]) + size;
                } else {
                    File file = files[i];
                    FileInputStream stream = null;
                    long fileSize = 0L;
                    try {
                        // a missing file is created and counts as empty
                        if (!file.exists()) {
                            file.createNewFile();
                        } else {
                            stream = new FileInputStream(file);
                            fileSize = stream.available();
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    finally {
                        if (stream != null) {
                            try {
                                stream.close();
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    size += fileSize;
                }
            }
        }
        return size;
    }

    /**
     * Collects the regular files under folder, descending into subdirectories; entries
     * NonHiddenFilter rejects, and their contents, are skipped. The folder must be a listable
     * directory, because a null result from listFiles would throw from the loop.
     */
    public static ArrayList<File> listFilesRecursive(File folder) {
        ArrayList<File> list = new ArrayList<>();
        for (File file : folder.listFiles(new NonHiddenFilter())) {
            if (!file.isDirectory()) {
                list.add(file);
            } else {
                list.addAll(IntegrationHelper.listFilesRecursive(file));
            }
        }
        return list;
    }

    /**
     * Deletes the first (n - 1) / 2 entries of the list sorted by FileTimeComparator, with integer
     * division: 7 files lose 3, 3 files lose 1, and 0, 1 or 2 files lose none because Java
     * truncates -1 / 2 to 0. Any exception ends the run silently.
     */
    public static void deleteOldestFiles(String folderPath) {
        try {
            File root = new File(folderPath);
            ArrayList<File> allFiles = IntegrationHelper.listFilesRecursive(root);
            Collections.sort(allFiles, new FileTimeComparator());
            int nToDelete = (allFiles.size() - 1) / 2;
            int i = 0;
            while (i < nToDelete) {
                File file = allFiles.get(i);
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
                ++i;
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * Removes each direct child of the folder whose last-modified time is older than the expiry
     * from the current app setting, or from the default setting when none exists. With 86400
     * seconds, children modified more than 86,400,000 ms ago go, directories with all their
     * contents. An empty path, a missing folder or any exception does nothing.
     */
    public static void cleanOldFiles(String path) {
        try {
            if (TextUtils.isEmpty(path)) {
                return;
            }
            AppSetting appSetting = SettingManager.getInstance().getAppSetting(SdkContext.getInstance().getAppId());
            int fileExpireSeconds = (appSetting == null ? SettingManager.getInstance().getDefaultAppSetting() : appSetting).fileExpireSeconds;
            long afterTime = System.currentTimeMillis() - fileExpireSeconds * 1000;
            File file = new File(path);
            if (file.exists() && file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File eFile : files) {
                        if (eFile.lastModified() < afterTime) {
                            IntegrationHelper.deleteRecursively(eFile);
                        }
                    }
                }
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * Only checks that the path is non-blank and names an existing regular file; read permission
     * isn't tested.
     */
    public static boolean isFileReadable(String pathName) {
        if (pathName == null || pathName.trim().length() == 0) {
            return false;
        }
        File file = new File(pathName);
        if (!file.exists() || !file.isFile()) {
            return false;
        }
        return true;
    }

    /**
     * Load failures use code 510, with the provider name in the message or a fixed generic text
     * when it's empty.
     */
    public static SmashError createLoadError(String providerName) {
        String errMsg;
        if (!TextUtils.isEmpty(providerName)) {
            errMsg = LogMessageBuilder.concatStrings("Load failed - ", providerName);
        } else {
            errMsg = "Load failed due to an unknown error";
        }
        return new SmashError(510, errMsg);
    }

    /**
     * Same code 510 as a load error, with a default message for null or empty input.
     */
    public static SmashError createGenericError(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = "An error occurred";
        }
        return new SmashError(510, errorMsg);
    }

    /**
     * Show failures use code 509; this one appends a fixed no-ads text to the provider name.
     */
    public static SmashError createNoAdsError(String provider) {
        return new SmashError(509, LogMessageBuilder.concatStrings(provider, " Show Fail - No ads to show"));
    }

    public static SmashError createShowFailError(String provider, String errorMsg) {
        return new SmashError(509, LogMessageBuilder.concatThreeStrings(provider, " Show Fail - ", errorMsg));
    }

    /**
     * Code 508; with a provider the message is the ad unit, a dash separator and the provider
     * text, otherwise the ad unit followed by a generic init-failure suffix.
     */
    public static SmashError createInitFailedError(String providerName, String adUnit) {
        String errMsg;
        if (!TextUtils.isEmpty(providerName)) {
            errMsg = LogMessageBuilder.concatThreeStrings(adUnit, " - ", providerName);
        } else {
            errMsg = LogMessageBuilder.concatStrings(adUnit, " init failed due to an unknown error");
        }
        return new SmashError(508, errMsg);
    }

    /**
     * Code 506; the message names the field and its rejected value, and a non-empty type is
     * appended after a dash separator.
     */
    public static SmashError createInitValueError(String field, String value, String type) {
        StringBuilder errMsg = new StringBuilder();
        errMsg.append(LogMessageBuilder.buildFiveStrings("Init Fail - ", field, " value ", value, " is not valid"));
        if (!TextUtils.isEmpty(type)) {
            errMsg.append(LogMessageBuilder.concatStrings(" - ", type));
        }
        return new SmashError(506, errMsg.toString());
    }

    /**
     * Code 527, used when a requested instance is unknown; the provider name leads the message.
     */
    public static SmashError createInstanceNotFoundError(String providerName) {
        return new SmashError(527, LogMessageBuilder.concatStrings(providerName, " The requested instance does not exist"));
    }

    public static SmashError createUnsupportedBannerSizeError(String size) {
        return new SmashError(616, LogMessageBuilder.concatStrings(size, " unsupported banner size"));
    }

    /**
     * Works only while the authority "authority_applist" is held: builds app_num and install_id
     * query text (an empty install id for null), passes it through ContentEncoder.encode,
     * URL-encodes the result as UTF-8 and returns it as the content parameter after a fixed key.
     * Without the authority, or on any exception, null is returned.
     */
    public static String buildAppListParams(int appNum, String installId) {
        try {
            StringBuffer buffer = new StringBuffer();
            if (AuthorityManager.getInstance().hasAuthority("authority_applist")) {
                String content = ContentEncoder.encode(buffer.append("app_num=" + appNum).append("&install_id=" + (installId == null ? "" : installId)).toString());
                return new StringBuffer().append("key=2000032").append("&content=" + URLEncoder.encode("" + content, "utf-8")).toString();
            }
            return null;
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Draws a rounded-rectangle mask on a transparent ARGB_8888 canvas of the source's size, then
     * draws the source so only pixels inside the mask survive. A radius of 0 returns the input
     * object itself, not a copy. If creation or drawing fails, including with an Error such as
     * running out of memory, the result is null or a partly drawn bitmap.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int cornerMode, int radius) {
        if (radius == 0) {
            return bitmap;
        }
        Bitmap output = null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, width, height);
            RectF rectF = new RectF(rect);
            float roundPx = radius;
            paint.setAntiAlias(true);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(-12434878);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            // mode 2 keeps the bottom corners square
            if (cornerMode == 2) {
                canvas.drawRect(0.0F, height - radius, width, height, paint);
            }
            // SRC_IN takes the source colors only where the destination already has alpha, so the
            // image appears just inside the drawn mask.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
        }
        catch (Exception | Error e) {
        }
        return output;
    }

    /**
     * Plain GET with 15-second connect and read timeouts. Lines are appended without their line
     * breaks, so a multi-line body comes back joined. Exceptions yield null after closing the
     * connection and reader; other Throwables are rethrown after the same cleanup. An empty body
     * also returns null.
     */
    public static String getStringFromUrl(String link, MediationController.ResponseListener listener) throws Exception {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        String result;
        try {
            connection = (HttpURLConnection)new URL(link).openConnection();
            connection.setReadTimeout(15000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.connect();
            if (connection.getResponseCode() == 400) {
                // a bad request marks the initialization as failed
                if (listener != null) {
                    // A non-null listener is cast to MediationInitializer.b.a, and its this$1 gets
                    // b set to false and c set to the status text. A listener of another type
                    // throws ClassCastException, which the catch below turns into a null result.
                    MediationInitializer.b initTask = ((MediationInitializer.b.a)listener).this$1;
                    initTask.b = false;
                    initTask.c = "Bad Request - 400";
                }
                result = null;
            } else {
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                result = builder.toString();
            }
        }
        catch (Exception e) {
            if (connection != null) {
                connection.disconnect();
            }
            if (reader != null) {
                reader.close();
            }
            return null;
        }
        catch (Throwable e) {
            if (connection != null) {
                connection.disconnect();
            }
            if (reader != null) {
                reader.close();
            }
            throw e;
        }
        connection.disconnect();
        if (reader != null) {
            reader.close();
        }
        return TextUtils.isEmpty(result) ? null : result;
    }

    /**
     * Reads the whole file line by line and appends a newline after every line, so a file without
     * a final newline gains one. A read error returns what was read before it, while a file that
     * can't be opened returns null because the buffer is created only after the reader.
     */
    public static String readFileContent(File file) {
        if (file == null) {
            return null;
        }
        BufferedReader reader = null;
        StringBuffer buffer = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            buffer = new StringBuffer();
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line + "\n");
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            if (reader != null) {
                try {
                    reader.close();
                }
                catch (IOException e) {
                }
            }
        }
        if (buffer != null) {
            return buffer.toString();
        }
        return null;
    }

    /**
     * Creates missing parent directories only when the file itself doesn't exist yet, then
     * overwrites any existing content. Returns true once the write completes; any exception, such
     * as a parent directory that couldn't be created, gives false.
     */
    public static boolean writeBytesToFile(byte[] data, File file) {
        FileOutputStream stream = null;
        try {
            if (file.getParentFile() != null && !file.exists()) {
                file.getParentFile().mkdirs();
            }
            stream = new FileOutputStream(file);
            stream.write(data);
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        finally {
            if (stream != null) {
                try {
                    stream.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Calls android.os.FileUtils.setPermissions(path, mode, -1, -1) by reflection. The int it
     * returns is ignored, so true only means the call completed without one of the listed
     * exceptions, not that the mode was applied.
     */
    public static boolean setFilePermissions(String path, int mode) {
        try {
            Class.forName("android.os.FileUtils")
                    .getMethod("setPermissions", String.class, int.class, int.class, int.class)
                    .invoke(null, path, mode, -1, -1);
            return true;
        }
        catch (ClassNotFoundException | NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException ignored) {
            return false;
        }
    }

    /**
     * Each digest byte becomes two hex digits, high nibble first: byte 0x3A gives "3" then "a", so
     * the 16-byte MD5 result becomes 32 characters, upper-cased here. The input is encoded with
     * the platform default charset before hashing.
     */
    public static String md5HashUpperCase(String content) {
        String subContent = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(content.getBytes());
            byte[] byArray = digest.digest();
            StringBuilder buf = new StringBuilder(byArray.length * 2);
            for (byte b : byArray) {
                buf.append(Integer.toHexString((b & 240) >>> 4));
                buf.append(Integer.toHexString(b & 15));
            }
            return buf.toString().toUpperCase(Locale.US);
        }
        catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return subContent;
        }
    }

    /**
     * Same digest and hex layout as md5HashUpperCase but lower case; null or empty input is
     * returned unchanged, and a missing MD5 provider yields the empty string.
     */
    public static String md5Hash(String data) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        String resultStr = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(data.getBytes());
            byte[] byArray = digest.digest();
            StringBuilder buf = new StringBuilder(byArray.length * 2);
            for (byte b : byArray) {
                buf.append(Integer.toHexString((b & 240) >>> 4));
                buf.append(Integer.toHexString(b & 15));
            }
            resultStr = buf.toString().toLowerCase(Locale.US);
        }
        catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return resultStr;
    }

    /**
     * Created on first use: 5 core threads, up to 200, extra idle threads kept 15 ms. The
     * SynchronousQueue holds no tasks, so each submit needs a free or new thread; once 200 are
     * busy, DiscardPolicy drops the task without throwing, so the submitter gets no signal.
     */
    public static ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            CommonThreadFactory tf = new CommonThreadFactory();
            executor = new ThreadPoolExecutor(5, 200, 15L, TimeUnit.MILLISECONDS, new SynchronousQueue(), tf, new ThreadPoolExecutor.DiscardPolicy());
        }
        return executor;
    }

    /**
     * Returns -1 when the service lookup or the call throws, for instance when no telephony
     * service exists and the null manager is dereferenced.
     */
    public static int getPhoneType(Context context) {
        int phoneType = -1;
        try {
            TelephonyManager tm = (TelephonyManager)context.getSystemService("phone");
            phoneType = tm.getPhoneType();
        }
        catch (Exception exc) {
            exc.printStackTrace();
        }
        return phoneType;
    }

    /**
     * Decodes only when isFileReadable accepts the path. The first decode with inJustDecodeBounds
     * fills in dimensions without allocating pixels. On OutOfMemoryError it runs System.gc, calls
     * trimToSize(-1) on the image cache's memory cache and retries once in RGB_565, which needs 2
     * bytes per pixel instead of 4; a second failure or any other exception leaves null.
     */
    public static Bitmap loadBitmapFile(String pathName) {
        boolean isLoad = IntegrationHelper.isFileReadable(pathName);
        Bitmap bitmap = null;
        if (isLoad) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            try {
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(pathName, opts);
                opts.inJustDecodeBounds = false;
                opts.inPurgeable = true;
                opts.inInputShareable = true;
                opts.inDither = true;
                bitmap = BitmapFactory.decodeFile(pathName, opts);
            }
            catch (OutOfMemoryError e) {
                e.printStackTrace();
                System.gc();
                MemoryCache<String, Bitmap> memoryCache = ImageCache.instance.memoryCache;
                if (memoryCache != null) {
                    ((LruMemoryCache)memoryCache).trimToSize(-1);
                }
                try {
                    opts.inPreferredConfig = Bitmap.Config.RGB_565;
                    bitmap = BitmapFactory.decodeFile(pathName, opts);
                    opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
                }
                catch (OutOfMemoryError e2) {
                    e2.printStackTrace();
                }
            }
            catch (Exception e3) {
                e3.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Prefers a folder under the external path from PathUtils when external storage is mounted and
     * the folder exists after mkdirs; the app id follows ".mtg" directly, so app id 123 gives a
     * folder ending in /download/.mtg123. Otherwise falls back to an mtgdownload folder in the app
     * cache directory, applying mode 505 to both folders through setFilePermissions. isExternalSd
     * needs at least one element; its first element reports which branch was taken.
     */
    public static File getDownloadDir(String appId, Context context, boolean[] isExternalSd) throws IOException {
        String sdcardState = Environment.getExternalStorageState();
        if (sdcardState.equals("mounted")) {
            String strPath = LogMessageBuilder.concatThreeStrings(PathUtils.getPath(com.mintegral.msdk.base.common.b.c_2.MINTEGRAL_700_APK), "/download/.mtg", appId);
            File externalDir = new File(strPath);
            externalDir.mkdirs();
            if (externalDir.exists()) {
                isExternalSd[0] = true;
                return externalDir;
            }
        }
        String cachePath = context.getCacheDir().getAbsolutePath();
        File cacheDir = new File(cachePath);
        cacheDir.mkdir();
        IntegrationHelper.setFilePermissions(cachePath, 505);
        String downloadPath = cachePath + "/mtgdownload";
        File downloadDir = new File(downloadPath);
        downloadDir.mkdir();
        IntegrationHelper.setFilePermissions(downloadPath, 505);
        File dir = new File(downloadPath);
        isExternalSd[0] = false;
        return dir;
    }

    /**
     * Maps a network error code to its message; any code outside the listed ones, including 0 and
     * 1, gets the generic load-failure text.
     */
    public static String getNetworkErrorMessage(int code) {
        return code == 2 ? "Network error,I/O exception"
                : code == 3 ? "Network error,timeout exception"
                : code == 4 ? "Network unknown error"
                : code == -2 ? "Network is canceled"
                : code == 5 ? "Network error\uff0chttps is not work,please check your phone time"
                : code == 6 ? "Network error,please check"
                : code == 7 ? "The server returns an exception"
                : code == 8 ? "Cast exception, return data can't be casted correctly" : "Network error,Load failed";
    }

    /**
     * Each array element becomes a VerificationResource chosen by which fields are present: empty
     * vkey and verification_p give a URL-only resource, vkey alone gives createWithoutParameters,
     * and any non-empty verification_p gives createWithParameters. The first JSON, URL or argument
     * failure ends the loop; resources built so far are still returned, and the unit id, size,
     * type and exception text are passed to method b of a new com.mintegral.msdk.base.common.e.b.
     */
    public static List<VerificationResource> parseVerificationResources(String json, Context context, String unitId,
                                                       String unitSize, String unitType) {
        ArrayList<VerificationResource> resources = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            if (json != null) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    String vkey = jsonObject.optString("vkey", "");
                    // An empty or malformed et_url throws MalformedURLException, which ends the
                    // whole parse rather than skipping this element.
                    URL url = new URL(jsonObject.optString("et_url", ""));
                    String verificationParameters = jsonObject.optString("verification_p", "");

                    VerificationResource resource;
                    if (TextUtils.isEmpty(verificationParameters)) {
                        if (TextUtils.isEmpty(vkey)) {
                            OmidHelper.ensureNotNull(url, "ResourceURL is null");
                            resource = new VerificationResource(null, url, null);
                        } else {
                            resource = VerificationResource.createWithoutParameters(vkey, url);
                        }
                    } else {
                        resource = VerificationResource.createWithParameters(vkey, url, verificationParameters);
                    }
                    resources.add(resource);
                }
            }
        } catch (IllegalArgumentException e) {
            e.getMessage();
            com.mintegral.msdk.base.common.e.b resReport = new com.mintegral.msdk.base.common.e.b(context);
            resReport.b(unitId, unitSize, unitType,
                    LogMessageBuilder.newBuilderWith("failed, exception ").append(e.getMessage()).toString());
        } catch (MalformedURLException e) {
            e.getMessage();
            com.mintegral.msdk.base.common.e.b resReport = new com.mintegral.msdk.base.common.e.b(context);
            resReport.b(unitId, unitSize, unitType,
                    LogMessageBuilder.newBuilderWith("failed, exception ").append(e.getMessage()).toString());
        } catch (JSONException e) {
            e.getMessage();
            com.mintegral.msdk.base.common.e.b resReport = new com.mintegral.msdk.base.common.e.b(context);
            resReport.b(unitId, unitSize, unitType,
                    LogMessageBuilder.newBuilderWith("failed, exception ").append(e.getMessage()).toString());
        }
        return resources;
    }

    /**
     * Updates the counters getCappingStatus reads. With pacing on, the current time becomes the
     * previous show time. With capping on, the show count is incremented, and the first show of a
     * period also stores the threshold after which getCappingStatus resets the count.
     */
    public static void recordShow(Context appContext, String smashName, String instanceId) {
        String shouldPaceKey = IntegrationHelper.buildCappingKey(smashName, "CappingManager.IS_PACING_ENABLED", instanceId);
        if (appContext.getSharedPreferences("Mediation_Shared_Preferences", Context.MODE_PRIVATE).getBoolean(shouldPaceKey, false)) {
            long currentShowTime = System.currentTimeMillis();
            String timeKey = IntegrationHelper.buildCappingKey(smashName, "CappingManager.TIME_OF_THE_PREVIOUS_SHOW", instanceId);
            EventUtils.putLong(appContext, timeKey, currentShowTime);
        }
        if (appContext.getSharedPreferences("Mediation_Shared_Preferences", Context.MODE_PRIVATE).getBoolean(shouldPaceKey = IntegrationHelper.buildCappingKey(smashName, "CappingManager.IS_CAPPING_ENABLED", instanceId), false)) {
            String maxImpressionsKey = IntegrationHelper.buildCappingKey(smashName, "CappingManager.MAX_NUMBER_OF_SHOWS", instanceId);
            appContext.getSharedPreferences("Mediation_Shared_Preferences", Context.MODE_PRIVATE).getInt(maxImpressionsKey, 0);
            String totalImpressionKey = IntegrationHelper.buildCappingKey(smashName, "CappingManager.CURRENT_NUMBER_OF_SHOWS", instanceId);
            int currentImpressions = appContext.getSharedPreferences("Mediation_Shared_Preferences", Context.MODE_PRIVATE).getInt(totalImpressionKey, 0);
            // the first show of a period sets when the count resets
            if (currentImpressions == 0) {
                String cappingTypeKey = IntegrationHelper.buildCappingKey(smashName, "CappingManager.CAPPING_TYPE", instanceId);
                PlacementCappingType capType = null;
                // A missing type reads as PER_DAY's b value, so an unset type behaves like
                // PER_DAY.
                String defaultType = PlacementCappingType.PER_DAY.b;
                String capTypeName = appContext.getSharedPreferences("Mediation_Shared_Preferences", Context.MODE_PRIVATE).getString(cappingTypeKey, defaultType);
                // Matches the stored string against each constant's b field, as written by
                // saveCappingSettings, and keeps the first match.
                for (PlacementCappingType type : PlacementCappingType.values()) {
                    if (type.b.equals(capTypeName)) {
                        capType = type;
                        break;
                    }
                }
                // The threshold is computed in UTC from the matched type's ordinal: ordinal 0
                // clears the time of day and moves to the next day, so a show at 14:37 UTC gives
                // 00:00 the following day; ordinal 1 clears minutes and smaller fields and adds an
                // hour, giving 15:00 the same day; other ordinals keep the current instant.
                Calendar curDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                switch (capType.ordinal()) {
                    case 0: {
                        curDate.set(14, 0);
                        curDate.set(13, 0);
                        curDate.set(12, 0);
                        curDate.set(11, 0);
                        curDate.add(6, 1);
                        break;
                    }
                    case 1: {
                        curDate.set(14, 0);
                        curDate.set(13, 0);
                        curDate.set(12, 0);
                        curDate.add(11, 1);
                    }
                }
                long capTime = curDate.getTimeInMillis();
                String capTimeKey = IntegrationHelper.buildCappingKey(smashName, "CappingManager.CAPPING_TIME_THRESHOLD", instanceId);
                EventUtils.putLong(appContext, capTimeKey, capTime);
            }
            // The increment follows the threshold write, so counts run 1, 2, 3 within one period
            // until getCappingStatus clears them on its first check after the threshold.
            EventUtils.putInt(appContext, totalImpressionKey, ++currentImpressions);
        }
    }

    /**
     * Writes the rules read by getCappingStatus and recordShow. The delivery flag is always
     * written; when it's off nothing else is, since getCappingStatus returns CAPPED_PER_DELIVERY
     * before reading other keys. The limit and capping type are written only with capping on, and
     * the interval only with pacing on; older values stay stored but are ignored while their
     * enabled flag is false, and a changed limit doesn't reset the running count.
     */
    public static void saveCappingSettings(Context appContext, String smashName, String instanceId, CappingSettings cappingParams) {
        boolean deliveryEnabled = cappingParams.deliveryEnabled;
        String isDelEnabledKey = IntegrationHelper.buildCappingKey(smashName, "CappingManager.IS_DELIVERY_ENABLED", instanceId);
        EventUtils.putBoolean(appContext, isDelEnabledKey, deliveryEnabled);
        if (!deliveryEnabled) {
            return;
        }
        boolean cappingEnabled = cappingParams.cappingEnabled;
        String isCapEnabledKey = IntegrationHelper.buildCappingKey(smashName, "CappingManager.IS_CAPPING_ENABLED", instanceId);
        EventUtils.putBoolean(appContext, isCapEnabledKey, cappingEnabled);
        if (cappingEnabled) {
            String maxImpressionsKey = IntegrationHelper.buildCappingKey(smashName, "CappingManager.MAX_NUMBER_OF_SHOWS", instanceId);
            EventUtils.putInt(appContext, maxImpressionsKey, cappingParams.cappingValue);
            String cappingTypeKey = IntegrationHelper.buildCappingKey(smashName, "CappingManager.CAPPING_TYPE", instanceId);
            EventUtils.putString(appContext, cappingTypeKey, cappingParams.cappingType.b);
        }
        boolean pacingEnabled = cappingParams.pacingEnabled;
        String isPacingEnabled = IntegrationHelper.buildCappingKey(smashName, "CappingManager.IS_PACING_ENABLED", instanceId);
        EventUtils.putBoolean(appContext, isPacingEnabled, pacingEnabled);
        if (pacingEnabled) {
            String secondsBetweenShows = IntegrationHelper.buildCappingKey(smashName, "CappingManager.SECONDS_BETWEEN_SHOWS", instanceId);
            EventUtils.putInt(appContext, secondsBetweenShows, cappingParams.pacingValue);
        }
    }

    /**
     * Converts dp with the activity's display density, truncating toward zero: 15 dp at density
     * 1.5 is 22.5 and becomes 22. A null activity is logged and the dp value is returned
     * unconverted.
     */
    public static int dpToPixels(Activity activity, int dpSize) {
        if (activity == null) {
            LoggerManager.getLogger().log(IronSourceLogger.IronSourceTag.API, "AdapterUtils dpToPixels - activity is null, returning dpSize", 3);
            return dpSize;
        }
        return (int)TypedValue.applyDimension(1, dpSize, activity.getResources().getDisplayMetrics());
    }

    /**
     * True for any non-empty appKey; its format isn't checked.
     */
    public static boolean hasAppKey() {
        if (!TextUtils.isEmpty(appKey)) {
            return true;
        }
        return false;
    }

    /**
     * True only for the exact key "do_not_sell" with a non-empty value; ("do_not_sell", "true")
     * passes, while ("do_not_sell", "") and any other key fail.
     */
    public static boolean isDoNotSellValid(String key, String value) {
        if (key.equals("do_not_sell") && value.length() > 0) {
            return true;
        }
        return false;
    }

}
