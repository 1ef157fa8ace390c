/*
 * Collects static helpers for an ad SDK. They describe the device and network as JSON, turn server
 * ad JSON into AdModel objects and log ad events to the event manager from SdkContainer. Before
 * tracking URLs are sent, their placeholders are filled in with device and ad values. Database
 * access runs through a content provider under one shared URI prefix, and the file helpers cover
 * the cache directory, HTTP cache entries and template rendering. Event payloads embed the
 * getDeviceJson output as a string, so device data travels with every show, click and JS event.
 * The only shared state is the cached multi-process flag and three lazily built singletons.
 */
package ads.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Patterns;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import adid.AdvertisingIdInfo;
import ads.cache.entry.Cache;
import ads.net.NetLog;
import ads.net.NetworkResponse;
import adsdk.FilterWord;
import adsdk.core.DeviceIds;
import adsdk.core.PrivacyConfig;
import adsdk.core.SdkContainer;
import adsdk.core.model.AdModel;
import adsdk.core.model.AppInfo;
import adsdk.core.model.ClickInfo;
import adsdk.core.model.DeepLink;
import adsdk.core.model.DownloadConf;
import adsdk.core.model.ImageInfo;
import adsdk.core.model.VideoInfo;
import adsdk.event.AdEvent;
import adsdk.event.EventDispatcher;
import adsdk.event.EventPolicy;
import adsdk.multiprocess.MultiProcessProvider;
import adsdk.multiprocess.event.EventRepository;
import adsdk.request.AdRequestor;
import adsdk.request.DefaultAdRequestor;
import adsdk.state.AdStateHelper;
import adsdk.utils.CarrierInfo;
import adsdk.utils.FileComparator;
import adsdk.utils.Logger;
import adsdk.utils.RomUtils;
import adsdk.utils.ScreenInfo;
import adsdk.utils.SdkUtils;

import com.bytedance.sdk.openadsdk.core.r;

import app.Globals;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instances; every member is static. The three volatile fields are created on first use by
 * their getters with double-checked locking, and the two boolean fields cache one stored flag for
 * the life of the process.
 */
@Deprecated
public class AdUtils {
    /**
     * Set to true the first time isMultiProcessEnabled runs. From then on that method returns
     * multiProcessSupported without reading storage again, and this class never clears the flag.
     */
    public static boolean multiProcessChecked;
    /**
     * Meaningful only once multiProcessChecked is true. Before that it holds the Java default of
     * false, whatever the stored setting says.
     */
    public static boolean multiProcessSupported;
    /**
     * Volatile so that a thread seeing a non-null reference also sees the fully constructed
     * dispatcher built inside getRequestManager.
     */
    public static volatile EventDispatcher<AdEvent> adRequestManager;
    public static volatile AdRequestor adRequestor;
    public static volatile AdStateHelper adStateHelper;

    /**
     * Throws IllegalArgumentException carrying the given message when the condition is false, and
     * does nothing otherwise.
     */
    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Throws a NullPointerException with no message at the first null element. Passing a null
     * array also throws, because the for-each loop dereferences it.
     */
    public static void requireNonNulls(Object... objects) {
        for (Object obj : objects) {
            if (obj == null) {
                throw new NullPointerException();
            }
        }
    }

    /**
     * Null or empty input returns "" without encoding. The bytes come from the platform default
     * charset, and the DEFAULT flag adds line breaks, including a trailing newline.
     */
    public static String base64Encode(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return Base64.encodeToString(str.getBytes(), Base64.DEFAULT);
    }

    /**
     * Null or empty input returns "". Input that is not valid Base64 makes Base64.decode throw
     * IllegalArgumentException, which is not caught here, and the bytes are turned into text with
     * the platform default charset.
     */
    public static String base64Decode(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        byte[] raw = Base64.decode(str, Base64.DEFAULT);
        return new String(raw);
    }

    /**
     * The checks run in a fixed order and the first match wins: ARC or chromium build markers,
     * then watch, then TV, then tablet, then "phone". The masks with 15 pull out the UI mode type
     * and the screen size class, so a TV that also reports an xlarge screen still yields "tv".
     */
    public static String getDeviceType(Context context) {
        PackageManager packageManager = context.getPackageManager();
        int uiModeType = context.getResources().getConfiguration().uiMode & 15;
        int screenSize = context.getResources().getConfiguration().screenLayout & 15;
        if (packageManager.hasSystemFeature("org.chromium.arc.device_management")
                || (Build.BRAND != null && Build.BRAND.equals("chromium") && Build.MANUFACTURER.equals("chromium"))
                || (Build.DEVICE != null && Build.DEVICE.matches(".+_cheets"))) {
            return "chromebook";
        }
        // UI mode type 6 is the watch type, so this check matches either through that mode or
        // through the declared watch feature.
        if (packageManager.hasSystemFeature("android.hardware.type.watch") || uiModeType == 6) {
            return "watch";
        }
        if (packageManager.hasSystemFeature("android.hardware.type.television") || uiModeType == 4) {
            return "tv";
        }
        // A size class of 4 is xlarge, and one fixed manufacturer string also counts as tablet
        // whatever its size class.
        if ((Build.MANUFACTURER != null && Build.MANUFACTURER.equalsIgnoreCase("Amazon")) || screenSize == 4) {
            return "tablet";
        }
        return "phone";
    }

    /**
     * Returns true as soon as any network reports CONNECTED or CONNECTING, so a network still
     * connecting already counts. A missing service, a null array or any exception gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo[] info;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivity != null) {
                info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (NetworkInfo i : info) {
                        if (i.getState() == NetworkInfo.State.CONNECTED || i.getState() == NetworkInfo.State.CONNECTING) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * Returns true only when the UI mode type is 4, the television type. Any exception while
     * reading the configuration gives false.
     */
    public static boolean isTvUiMode(Context context) {
        boolean result = false;
        try {
            if ((context.getResources().getConfiguration().uiMode & 15) == 4) {
                result = true;
            }
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * A size class of 3 or more, meaning large or xlarge, counts as a large screen. Exceptions
     * give false.
     */
    public static boolean isLargeScreen(Context context) {
        boolean result = false;
        try {
            int size = context.getResources().getConfiguration().screenLayout & 15;
            if (size >= 3) {
                result = true;
            }
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * TV is checked first, so a large-screen TV gives 3, not 2. The result is 3 for TV, 2 for a
     * large screen and 1 for anything else.
     */
    public static int getDeviceClass(Context context) {
        return isTvUiMode(context) ? 3 : isLargeScreen(context) ? 2 : 1;
    }

    /**
     * Returns an internal code: 0 when there is no available active network, 4 for Wi-Fi, 3 for
     * the 3G telephony types listed below, 5 for LTE, and 1 for any other mobile or non-mobile
     * type. For example, a mobile link on telephony type 2 stays 1. Any throwable, such as a
     * missing telephony service, also gives 1, and this method never returns 2.
     */
    public static int getNetworkType(Context ctx) {
        try {
            int type = 1;
            NetworkInfo info = ((ConnectivityManager) ctx.getSystemService("connectivity")).getActiveNetworkInfo();
            if (info == null || !info.isAvailable()) {
                return 0;
            }
            int nType = info.getType();
            // Connectivity type 1 is Wi-Fi, so its result does not depend on the telephony type
            // that follows.
            if (nType == 1) {
                return 4;
            }
            if (nType == 0) {
                // This reads the telephony network type only for connectivity type 0, mobile.
                // Types 3, 5, 6, 8, 9, 10, 12, 14 and 15 are the 3G-family radio types and 13 is
                // LTE, so 13 gives 5.
                switch (((TelephonyManager) ctx.getSystemService("phone")).getNetworkType()) {
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        type = 3;
                        break;
                    case 13:
                        type = 5;
                        break;
                }
            }
            return type;
        } catch (Throwable th) {
            return 1;
        }
    }

    /**
     * True only when the active network is available and is Wi-Fi. A disconnected device or a
     * failed lookup gives false.
     */
    public static boolean isWifiConnected(Context context) {
        return getNetworkType(context) == 4;
    }

    /**
     * Maps the internal code from getNetworkType onto the conn_type values used in request JSON.
     * For example, Wi-Fi 4 becomes 1 and LTE 5 becomes 4, while "no network" 0 and "unknown" 1
     * both collapse to 0.
     */
    public static int getConnectionType(Context context) {
        int networkType = getNetworkType(context);
        switch (networkType) {
            case 0:
            case 1:
                return 0;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 1;
            case 5:
                return 4;
            default:
                return networkType;
        }
    }

    /**
     * Turns the internal code into a label. Code 0 also falls back to "mobile", because no case
     * matches it and the starting value is kept.
     */
    public static String getNetworkTypeName(Context context) {
        String networkType = "mobile";
        switch (getNetworkType(context)) {
            case 1:
                networkType = "mobile";
                break;
            case 2:
                networkType = "2g";
                break;
            case 3:
                networkType = "3g";
                break;
            case 4:
                networkType = "wifi";
                break;
            case 5:
                return "4g";
        }
        return networkType;
    }

    /**
     * Rounds to the nearest pixel. At a density of 2.75, 10 dp is 27.5, which rounds to 28.
     */
    public static int dpToPx(int dp, Context context) {
        return Math.round(((float) dp) * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Builds the same fields as getDeviceJson, except that model and gaid come only through
     * putDeviceIdentifiers and may be left out. Any exception stops filling, so the caller gets
     * whatever keys were added before the failure rather than an error.
     */
    public static JSONObject getDeviceInfoWithPrivacy(Context context) {
        JSONObject json = new JSONObject();
        try {
            AdvertisingIdInfo gpInfo;
            putDeviceIdentifiers(json);
            json.put("type", getDeviceClass(context));
            json.put("os", 1);
            json.put("os_version", "" + Build.VERSION.RELEASE);
            json.put("vendor", Build.MANUFACTURER);
            json.put("conn_type", getConnectionType(context));
            // ScreenInfo.init runs before each read of its static width and height fields, so
            // those fields are filled even on the first call.
            ScreenInfo.init(context);
            json.put("screen_width", ScreenInfo.screenWidth);
            ScreenInfo.init(context);
            json.put("screen_height", ScreenInfo.screenHeight);
            json.put("power_on_time", "" + SystemClock.elapsedRealtime());
            json.put("android_id", DeviceIds.getAndroidId(context));
            json.put("uuid", DeviceIds.getUuid(context));
            json.put("rom_version", RomUtils.getRomVersion());
            json.put("sys_compiling_time", DeviceIds.getBuildTime(context));
            json.put("timezone", SdkUtils.getTimeZone());
            json.put("language", DeviceIds.getLanguage());
            // Whatever its own init state, the advertising-info singleton is initialized lazily
            // with the application context, and only while gpVersion is still empty.
            gpInfo = AdvertisingIdInfo.getInstance();
            if (TextUtils.isEmpty(gpInfo.gpVersion)) {
                gpInfo.init(SdkContainer.appContext);
            }
            json.put("gp_version", gpInfo.gpVersion);
            // The carrier data are loaded at most once per process, guarded by
            // CarrierInfo.initialized, before carrier_name, mnc and mcc are read.
            if (!CarrierInfo.initialized) {
                CarrierInfo.load();
            }
            json.put("carrier_name", CarrierInfo.carrierName);
            if (!CarrierInfo.initialized) {
                CarrierInfo.load();
            }
            json.put("mnc", CarrierInfo.mnc);
            json.put("mcc", CarrierInfo.getMcc());
        } catch (Exception e) {
        }
        return json;
    }

    /**
     * Like getDeviceInfoWithPrivacy, but model and gaid are always written first, with no consent
     * check. reportShowEvent, reportClickEvent and sendJsAdEvent embed this object as a JSON
     * string.
     */
    public static JSONObject getDeviceJson(Context context) {
        AdvertisingIdInfo gpInfo;
        JSONObject json = new JSONObject();
        try {
            json.put("model", Build.MODEL);
            json.put("gaid", AdvertisingIdInfo.getInstance().getGaid());
            json.put("type", getDeviceClass(context));
            json.put("os", 1);
            json.put("os_version", "" + Build.VERSION.RELEASE);
            json.put("vendor", Build.MANUFACTURER);
            json.put("conn_type", getConnectionType(context));
            ScreenInfo.init(context);
            json.put("screen_width", ScreenInfo.screenWidth);
            ScreenInfo.init(context);
            json.put("screen_height", ScreenInfo.screenHeight);
            json.put("power_on_time", "" + SystemClock.elapsedRealtime());
            json.put("android_id", DeviceIds.getAndroidId(context));
            json.put("uuid", DeviceIds.getUuid(context));
            json.put("rom_version", RomUtils.getRomVersion());
            json.put("sys_compiling_time", DeviceIds.getBuildTime(context));
            json.put("timezone", SdkUtils.getTimeZone());
            json.put("language", DeviceIds.getLanguage());
            gpInfo = AdvertisingIdInfo.getInstance();
            if (TextUtils.isEmpty(gpInfo.gpVersion)) {
                gpInfo.init(SdkContainer.appContext);
            }
            json.put("gp_version", gpInfo.gpVersion);
            if (!CarrierInfo.initialized) {
                CarrierInfo.load();
            }
            json.put("carrier_name", CarrierInfo.carrierName);
            if (!CarrierInfo.initialized) {
                CarrierInfo.load();
            }
            json.put("mnc", CarrierInfo.mnc);
            json.put("mcc", CarrierInfo.getMcc());
        } catch (Exception e) {
        }
        return json;
    }

    /**
     * Writes model and gaid only when the consent settings allow them. If consentMode is 1 and the
     * user status is 0, both are always written. If consentMode is 1 with status 1 or -1, or
     * consentMode is -1 with status 1, or the limit status is 1, nothing is written. For example,
     * consentMode 0, status 1 and limit 0 writes both, while consentMode 1 with status -1 writes
     * neither. A JSONException goes up to the caller.
     */
    public static void putDeviceIdentifiers(JSONObject json) throws JSONException {
        int introStatus = PrivacyConfig.State.getUserStatus();
        if (SdkContainer.getSettings().consentMode == 1 && introStatus == 0) {
            json.put("model", Build.MODEL);
            json.put("gaid", AdvertisingIdInfo.getInstance().getGaid());
            return;
        }
        boolean isReadyStatus;
        if (SdkContainer.getSettings().consentMode == 1 && (introStatus == 1 || introStatus == -1)) {
            isReadyStatus = true;
        } else {
            isReadyStatus = false;
        }
        boolean isUnKnown;
        if (SdkContainer.getSettings().consentMode == -1 && introStatus == 1) {
            isUnKnown = true;
        } else {
            isUnKnown = false;
        }
        if (!isReadyStatus && !isUnKnown && PrivacyConfig.State.getLimitStatus() != 1) {
            json.put("model", Build.MODEL);
            json.put("gaid", AdvertisingIdInfo.getInstance().getGaid());
        }
    }

    /**
     * Null and zero-size lists both count as empty.
     */
    public static boolean isEmpty(List<?> list) {
        if (list == null || list.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Reads the boolean under the store name and key shown, with a default of false, only on the
     * first call. After that the cached value is returned, so a change to the stored flag later in
     * the same process is not seen.
     */
    public static boolean isMultiProcessEnabled() {
        if (!multiProcessChecked) {
            multiProcessSupported = e.h.a.b.a0.f.a.getBoolean("sp_multi_info", "is_support_multi_process", false);
            multiProcessChecked = true;
        }
        return multiProcessSupported;
    }

    /**
     * Key bytes from the platform default charset must be 16, 24 or 32 long for AES, otherwise
     * init throws. Mode 1 is encrypt, and the ciphertext is Base64-encoded with the default flags.
     * Any failure, including a null input or key, prints the stack trace and returns null.
     */
    public static String aesEncrypt(String str, String key) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(1, skeySpec);
            return Base64.encodeToString(cipher.doFinal(str.getBytes("utf-8")), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null or empty input returns null. Otherwise the input is Base64-decoded and decrypted in
     * mode 2 with the same key rules as aesEncrypt. A wrong key, bad padding or bad Base64 returns
     * null.
     */
    public static String aesDecrypt(String str, String key) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            byte[] raw = Base64.decode(str, 0);
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(2, skeySpec);
            return new String(cipher.doFinal(raw));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Joins three parts with single spaces: a fixed SDK name, the framework version and a fixed
     * version string. When the version is null it becomes "", which leaves two spaces between the
     * outer parts.
     */
    public static String getSdkUserAgent() {
        Object sdkVersionString = Globals.frameworkVersion;
        if (sdkVersionString == null) {
            sdkVersionString = "";
        }
        return String.format("%s %s %s", new Object[]{"Chartboost-Android-SDK", sdkVersionString, "7.5.0"});
    }

    /**
     * A null interface name matches the first interface listed. The first match decides the
     * result: if it has no hardware address, "" is returned at once and no other interface is
     * tried.
     */
    @SuppressLint({"NewApi"})
    public static String getMacAddress(String interfaceName) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (interfaceName == null || nif.getName().equalsIgnoreCase(interfaceName)) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two uppercase hex digits plus a colon; negative bytes
                        // print as their unsigned value, so -1 gives "FF". The trailing colon is
                        // then removed, so bytes 0x0A and 0x1B give "0A:1B".
                        res1.append(String.format("%02X:", new Object[]{Byte.valueOf(b)}));
                    }
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Parses a node and its "options" children recursively. A child is kept only when it parses
     * and isValid returns true, and options stays null when no child qualifies. Null input or any
     * throwable during parsing returns null.
     */
    public static FilterWord parseFilterOption(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }
        try {
            FilterWord filterWord = new FilterWord();
            filterWord.id = jsonObj.optString("id");
            filterWord.name = jsonObj.optString("name");
            filterWord.isSelected = jsonObj.optBoolean("is_selected");
            JSONArray optionArrays = jsonObj.optJSONArray("options");
            if (optionArrays != null && optionArrays.length() > 0) {
                for (int i = 0; i < optionArrays.length(); i++) {
                    FilterWord parseFilterOption = parseFilterOption(optionArrays.optJSONObject(i));
                    if (parseFilterOption != null && parseFilterOption.isValid()) {
                        if (filterWord.options == null) {
                            filterWord.options = new ArrayList<>();
                        }
                        filterWord.options.add(parseFilterOption);
                    }
                }
            }
            return filterWord;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * width and height are optional and default to 0. adCount and codeId are required: if either
     * is missing, the outer catch resets width and height to 0. A missing adCount leaves it at 1
     * and the code id null, while a missing codeId keeps the parsed adCount. The remaining keys
     * are read one after another, so a missing "orientation" keeps extra and adType but leaves
     * orientation, the reward fields, supportDeepLink and userId at their defaults. Only null
     * input returns null.
     */
    public static e.h.a.b.a parseAdSlotConfig(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        int expressViewWidth = 0;
        int expressViewHeight = 0;
        String adKey = null;
        int adCount = 1;
        String extra = null;
        int adType = 0;
        int orientation = 0;
        int rewardAmount = 0;
        String rewardName = null;
        boolean supportDeepLink = false;
        String userId = null;
        try {
            expressViewWidth = jsonObject.optInt("width");
            expressViewHeight = jsonObject.optInt("height");
            adCount = jsonObject.getInt("adCount");
            adKey = jsonObject.getString("codeId");
            try {
                extra = jsonObject.getString("extra");
                adType = jsonObject.getInt("adType");
                orientation = jsonObject.getInt("orientation");
                rewardAmount = jsonObject.getInt("rewardAmount");
                rewardName = jsonObject.getString("rewardName");
                supportDeepLink = jsonObject.getBoolean("supportDeepLink");
                userId = jsonObject.getString("userId");
            } catch (Exception e) {
                // values parsed before the failing key are kept
            }
        } catch (Exception e) {
            expressViewWidth = 0;
            expressViewHeight = 0;
        }
        e.h.a.b.a adSlot = new e.h.a.b.a(null);
        adSlot.a_4 = adKey;
        adSlot.d = adCount;
        adSlot.e_4 = supportDeepLink;
        adSlot.b = expressViewWidth;
        adSlot.c = expressViewHeight;
        adSlot.f = rewardName;
        adSlot.g = rewardAmount;
        adSlot.h = extra;
        adSlot.i = userId;
        adSlot.j = orientation;
        adSlot.k = adType;
        return adSlot;
    }

    /**
     * Returns null only for null input; missing keys otherwise fall back to the opt defaults of ""
     * and 0. There are fixed defaults for play_bar_show_time (-200), score (4) and comment_num
     * (6870). Images and URLs are added straight to lists already on the new AdModel, so AdModel
     * must create those lists itself.
     */
    public static AdModel parseAdData(JSONObject rawAdData) {
        List<ImageInfo> imageList;
        int i;
        ImageInfo imageInfo;
        JSONObject imgJson;
        if (rawAdData == null) {
            return null;
        }
        AdModel ad = new AdModel();
        ad.interactionType = rawAdData.optInt("interaction_type");
        ad.targetUrl = rawAdData.optString("target_url");
        ad.adId = rawAdData.optString("ad_id");
        ad.source = rawAdData.optString("source");
        ad.playBarShowTime = rawAdData.optInt("play_bar_show_time", -200);
        JSONObject logoImg = rawAdData.optJSONObject("icon");
        ad.screenshot = rawAdData.optBoolean("screenshot", false);
        if (logoImg != null) {
            imageInfo = new ImageInfo();
            imageInfo.url = logoImg.optString("url");
            imageInfo.height = logoImg.optInt("height");
            imageInfo.width = logoImg.optInt("width");
            ad.icon = imageInfo;
        }
        // Each array entry becomes its own ImageInfo, kept in array order.
        JSONArray images = rawAdData.optJSONArray("image");
        if (images != null) {
            for (i = 0; i < images.length(); i++) {
                imageInfo = new ImageInfo();
                imgJson = images.optJSONObject(i);
                imageInfo.url = imgJson.optString("url");
                imageInfo.height = imgJson.optInt("height");
                imageInfo.width = imgJson.optInt("width");
                imageList = ad.images;
                imageList.add(imageInfo);
            }
        }
        JSONArray showUrls = rawAdData.optJSONArray("show_url");
        if (showUrls != null) {
            for (i = 0; i < showUrls.length(); i++) {
                ad.showUrls.add(showUrls.optString(i));
            }
        }
        JSONArray clickUrls = rawAdData.optJSONArray("click_url");
        if (clickUrls != null) {
            for (i = 0; i < clickUrls.length(); i++) {
                ad.clickUrls.add(clickUrls.optString(i));
            }
        }
        JSONArray playStartUrls = rawAdData.optJSONArray("play_start");
        if (playStartUrls != null) {
            for (i = 0; i < playStartUrls.length(); i++) {
                ad.playStartUrls.add(playStartUrls.optString(i));
            }
        }
        ad.phoneNum = rawAdData.optString("phone_num");
        ad.title = rawAdData.optString("title");
        ad.description = rawAdData.optString("description");
        ad.buttonText = rawAdData.optString("button_text");
        ad.logExtra = rawAdData.optString("ext");
        ad.imageMode = rawAdData.optInt("image_mode");
        JSONObject appJson = rawAdData.optJSONObject("app");
        JSONObject deeplinkJson = rawAdData.optJSONObject("deep_link");
        AppInfo appInfo = null;
        if (appJson != null) {
            appInfo = new AppInfo();
            appInfo.appName = appJson.optString("app_name");
            appInfo.packageName = appJson.optString("package_name");
            appInfo.downloadUrl = appJson.optString("download_url");
            appInfo.score = appJson.optInt("score", 4);
            appInfo.commentNum = appJson.optInt("comment_num", 6870);
            appJson.optInt("app_size", 0);
        }
        ad.appInfo = appInfo;
        DeepLink deepLink = null;
        if (deeplinkJson != null) {
            deepLink = new DeepLink();
            deepLink.deeplinkUrl = deeplinkJson.optString("deeplink_url");
            deepLink.fallbackUrl = deeplinkJson.optString("fallback_url");
            deepLink.fallbackType = deeplinkJson.optInt("fallback_type");
        }
        ad.deepLink = deepLink;
        // Filter words go through parseFilterOption and are kept only when they parse and pass
        // isValid, so invalid entries drop out without an error.
        JSONArray filterWordArray = rawAdData.optJSONArray("filter_words");
        if (filterWordArray != null) {
            for (i = 0; i < filterWordArray.length(); i++) {
                FilterWord filterWords = parseFilterOption(filterWordArray.optJSONObject(i));
                if (filterWords != null && filterWords.isValid()) {
                    ad.filterWords.add(filterWords);
                }
            }
        }
        ad.countDown = rawAdData.optInt("count_down");
        ad.expirationTime = rawAdData.optLong("expiration_time");
        JSONObject videoObj = rawAdData.optJSONObject("video");
        if (videoObj != null) {
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.coverHeight = videoObj.optInt("cover_height");
            videoInfo.coverWidth = videoObj.optInt("cover_width");
            videoInfo.resolution = videoObj.optString("resolution");
            videoInfo.size = videoObj.optLong("size");
            videoInfo.videoDuration = videoObj.optDouble("video_duration");
            videoInfo.coverUrl = videoObj.optString("cover_url");
            videoInfo.videoUrl = videoObj.optString("video_url");
            videoInfo.endcard = videoObj.optString("endcard");
            ad.video = videoInfo;
        }
        // When download_conf is present, auto_open defaults to 1 and the other two settings to 0.
        // When it is absent, downloadConf stays unset.
        JSONObject downloadCenterJson = rawAdData.optJSONObject("download_conf");
        if (downloadCenterJson != null) {
            DownloadConf downloadConf = new DownloadConf();
            downloadConf.autoOpen = downloadCenterJson.optInt("auto_open", 1);
            downloadConf.downloadMode = downloadCenterJson.optInt("download_mode", 0);
            downloadConf.supportMultiple = downloadCenterJson.optInt("support_multiple", 0);
            ad.downloadConf = downloadConf;
        }
        JSONObject mediaExtraJson = rawAdData.optJSONObject("media_ext");
        if (mediaExtraJson != null) {
            Map<String, Object> mediaExtraMap = new HashMap<>();
            Iterator<String> it = mediaExtraJson.keys();
            while (it.hasNext()) {
                String key = it.next();
                if (!TextUtils.isEmpty(key)) {
                    mediaExtraMap.put(key, mediaExtraJson.opt(key));
                }
            }
        }
        ad.uaPolicy = rawAdData.optInt("ua_policy");
        return ad;
    }

    /**
     * Every "[ss_random]" gets the same single random long, which may be negative, and every
     * "[ss_timestamp]" gets the current time in milliseconds. Null or empty URLs are returned
     * unchanged.
     */
    public static String replaceRandomAndTimestamp(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                url = url.replace("[ss_random]", String.valueOf(new Random().nextLong()));
                url = url.replace("[ss_timestamp]", String.valueOf(System.currentTimeMillis()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    /**
     * Copies the map into a JSON object and stores it as a string under ad_extra_data. For
     * example, {"a":1} becomes {"ad_extra_data":"{\"a\":1}"}. If a put fails, the error is logged
     * and the event is still sent without ad_extra_data, because that key is written only after
     * the loop finishes.
     */
    public static void logAdEventWithData(Context context, AdModel ad, String tag, String label, Map<String, Object> extraObject) {
        JSONObject jsExtra = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            if (extraObject != null) {
                for (Map.Entry<String, Object> entry : extraObject.entrySet()) {
                    jsExtra.put(entry.getKey(), entry.getValue());
                }
            }
            jsonObject.put("ad_extra_data", jsExtra.toString());
        } catch (Throwable e) {
            Logger.error(e.toString());
        }
        logAdEventJson(context, ad, tag, label, jsonObject);
    }

    /**
     * Sends an event whose only extra keys are log_extra and ua_policy. adModel must not be null,
     * because its fields are read before anything else. putOpt skips a null logExtra.
     */
    public static void logAdEventTagLabel(Context context, AdModel adModel, String tag, String label) {
        JSONObject eventObj = new JSONObject();
        try {
            eventObj.putOpt("log_extra", adModel.logExtra);
            eventObj.putOpt("ua_policy", Integer.valueOf(adModel.uaPolicy));
        } catch (JSONException e) {
        }
        AdEvent adEvent = AdEvent.create(context, tag, label, adModel.adId, eventObj);
        SdkContainer.getEventManager().addEvent(adEvent);
        if (Logger.debugEnabled) {
            Logger.debug("AdEvent", "tag: " + tag + "label: " + label + " " + adModel.adId);
        }
    }

    /**
     * Builds the same payload as logAdEventWithData, with the map stringified under ad_extra_data,
     * and hands it to logAdEventJson.
     */
    public static void logAdEvent(Context context, AdModel adModel, String tag, String label, Map<String, Object> extraEventData) {
        JSONObject jsExtra = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            if (extraEventData != null) {
                for (Map.Entry<String, Object> entry : extraEventData.entrySet()) {
                    jsExtra.put(entry.getKey(), entry.getValue());
                }
            }
            jsonObject.put("ad_extra_data", jsExtra.toString());
        } catch (Throwable e) {
            Logger.error(e.toString());
        }
        logAdEventJson(context, adModel, tag, label, jsonObject);
    }

    /**
     * A non-null JSON is nested as an object under ad_extra_data, not as a string as in the
     * map-based methods. A null JSON falls back to logAdEventTagLabel.
     */
    public static void logAdEventOptional(Context context, AdModel adModel, String tag, String label, JSONObject jsonObject) {
        if (jsonObject != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("ad_extra_data", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            logAdEventJson(context, adModel, tag, label, obj);
            return;
        }
        logAdEventTagLabel(context, adModel, tag, label);
    }

    /**
     * Same payload rules as logAdEventWithData: map entries go in as a string under ad_extra_data,
     * and put failures are logged, not thrown.
     */
    public static void logAdEventMap(Context context, AdModel adModel, String tag, String label, Map<String, Object> extraEventData) {
        JSONObject jsExtra = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            if (extraEventData != null) {
                for (Map.Entry<String, Object> entry : extraEventData.entrySet()) {
                    jsExtra.put(entry.getKey(), entry.getValue());
                }
            }
            jsonObject.put("ad_extra_data", jsExtra.toString());
        } catch (Throwable e) {
            Logger.error(e.toString());
        }
        logAdEventJson(context, adModel, tag, label, jsonObject);
    }

    /**
     * Shared by most logging methods. A null adModel logs nothing. A non-null extraJson is changed
     * in place to carry log_extra and ua_policy. A null extraJson is passed to AdEvent.create
     * unchanged, so that event has no extras.
     */
    public static void logAdEventJson(Context context, AdModel adModel, String tag, String label, JSONObject extraJson) {
        if (adModel == null) {
            return;
        }
        if (extraJson != null) {
            try {
                extraJson.putOpt("log_extra", adModel.logExtra);
                extraJson.putOpt("ua_policy", Integer.valueOf(adModel.uaPolicy));
            } catch (JSONException e) {
            }
        }
        AdEvent adEvent = AdEvent.create(context, tag, label, adModel.adId, extraJson);
        SdkContainer.getEventManager().addEvent(adEvent);
        if (Logger.debugEnabled) {
            Logger.debug("AdEvent", "tag: " + tag + "label: " + label + " " + adModel.adId);
        }
    }

    /**
     * duration and percent go at the top level of the event JSON, not inside ad_extra_data.
     */
    public static void logVideoProgress(Context context, AdModel adModel, String tag, String label, long duration, int percent) {
        JSONObject extraJson = new JSONObject();
        try {
            extraJson.put("duration", duration);
            extraJson.put("percent", percent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logAdEventJson(context, adModel, tag, label, extraJson);
    }

    /**
     * Combines both shapes: duration and percent go at the top level, and the map is stringified
     * under ad_extra_data.
     */
    public static void logVideoProgressWithExtras(Context context, AdModel adModel, String tag, String label, long duration, int percent, Map<String, Object> extraEventData) {
        JSONObject eventJson = new JSONObject();
        JSONObject extraJson = new JSONObject();
        try {
            eventJson.put("duration", duration);
            eventJson.put("percent", percent);
            if (extraEventData != null) {
                for (Map.Entry<String, Object> entry : extraEventData.entrySet()) {
                    extraJson.put(entry.getKey(), entry.getValue());
                }
            }
            eventJson.put("ad_extra_data", extraJson.toString());
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        logAdEventJson(context, adModel, tag, label, eventJson);
    }

    /**
     * Uses the application context from SdkContainer, not the context argument. The caller's map
     * is copied after the device and is_cache keys, so a map key with the same name replaces them.
     */
    public static void reportShowEvent(Context context, AdModel adModel, String tag, Map<String, Object> extraEventData) {
        Context appContext = SdkContainer.appContext;
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject jsExtra = new JSONObject();
            jsExtra.put("device", getDeviceJson(appContext).toString());
            jsExtra.put("is_cache", 0);
            if (extraEventData != null) {
                for (Map.Entry<String, Object> entry : extraEventData.entrySet()) {
                    jsExtra.put(entry.getKey(), entry.getValue());
                }
            }
            jsonObject.put("ad_extra_data", jsExtra.toString());
            jsonObject.putOpt("log_extra", adModel.logExtra);
            // Integer division truncates the current time to whole seconds before it becomes a
            // double. The result is the seconds since the creation time stored in logExtra. For
            // example, 1000 s now against 940 s created gives 60, and a negative gap is reported
            // as 0.
            double currentTimeStamp = System.currentTimeMillis() / 1000L;
            double adCreateTime = SdkUtils.getAdCreateTime(adModel.logExtra);
            float showTime = (float) (currentTimeStamp - adCreateTime);
            jsonObject.putOpt("show_time", Float.valueOf(showTime > 0.0f ? showTime : 0.0f));
            jsonObject.putOpt("ua_policy", Integer.valueOf(adModel.uaPolicy));
        } catch (JSONException e) {
        }
        AdEvent event = AdEvent.create(appContext, tag, "show", adModel.adId, jsonObject);
        Logger.info("ReportEvent", "show event" + adModel.adId);
        SdkContainer.getEventManager().addEvent(event);
        // Show tracking URLs are sent only when a user id exists, and only after their
        // placeholders, random value and timestamp have been filled in.
        if (!TextUtils.isEmpty(DeviceIds.getUserId(SdkContainer.appContext))) {
            List<String> showUrl = replaceTrackingUrls(adModel.showUrls, true);
            SdkContainer.getTrackingSender().send(showUrl);
        }
        if (Logger.debugEnabled) {
            Logger.debug("AdEvent", "show " + adModel.adId);
        }
    }

    /**
     * ad_extra_data is written only when clickArea is non-null. The label argument goes into
     * AdEvent.create where the other methods pass the tag, and tag goes where they pass the label.
     * Click tracking URLs are sent only when a user id exists and tag equals "click".
     */
    public static void reportClickEvent(Context context, String tag, AdModel adModel, ClickInfo clickArea, String label, boolean isValid, Map<String, Object> extraEventData) {
        Context appContext = SdkContainer.appContext;
        JSONObject jsonObject = new JSONObject();
        try {
            if (clickArea != null) {
                JSONObject jsExtra = clickArea.toJson();
                jsExtra.put("device", getDeviceJson(appContext).toString());
                jsExtra.put("is_valid", isValid);
                if (extraEventData != null) {
                    for (Map.Entry<String, Object> entry : extraEventData.entrySet()) {
                        jsExtra.put(entry.getKey(), entry.getValue());
                    }
                }
                jsonObject.put("ad_extra_data", jsExtra.toString());
            }
            jsonObject.putOpt("log_extra", adModel.logExtra);
            double currentTimeStamp = System.currentTimeMillis() / 1000L;
            double adCreateTime = SdkUtils.getAdCreateTime(adModel.logExtra);
            float showTime = (float) (currentTimeStamp - adCreateTime);
            jsonObject.putOpt("show_time", Float.valueOf(showTime > 0.0f ? showTime : 0.0f));
            jsonObject.putOpt("ua_policy", Integer.valueOf(adModel.uaPolicy));
        } catch (JSONException e) {
        }
        AdEvent event = AdEvent.create(appContext, label, tag, adModel.adId, jsonObject);
        Logger.info("ReportEvent", "click event" + adModel.adId);
        SdkContainer.getEventManager().addEvent(event);
        if (!TextUtils.isEmpty(DeviceIds.getUserId(SdkContainer.appContext)) && "click".equals(tag)) {
            List<String> clickUrl = replaceTrackingUrls(adModel.clickUrls, true);
            SdkContainer.getTrackingSender().send(clickUrl);
        }
        if (Logger.debugEnabled) {
            Logger.debug("AdEvent", tag + " " + adModel.adId);
        }
    }

    public static boolean isHttpUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * Returns true for fields whose content looks sensitive. These are an input type of exactly
     * 128 or a password transformation, text of 12 to 19 digits that passes the checksum, input
     * types 96, 112 or 3, and input type 32 or text matching the email pattern. All input-type
     * tests are exact equality, so a type with extra class or flag bits does not match them.
     */
    public static boolean isValidInputField(View view) {
        if (!(view instanceof TextView)) {
            return false;
        }
        TextView textView = (TextView) view;
        if (textView.getInputType() == 128 || textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            return true;
        }
        // All whitespace is stripped from the string returned for the view, so grouped digits such
        // as "4000 0000 …" are checked as one run.
        String cardNumber = com.facebook.appevents.v.p.b.j(textView).replaceAll("\\s", "");
        int length = cardNumber.length();
        // Luhn checksum over an all-digit text of card number length
        boolean isCardNumber = false;
        if (length >= 12 && length <= 19) {
            int sum = 0;
            boolean doubleDigit = false;
            boolean isNumber = true;
            for (int i = length - 1; i >= 0; i--) {
                char ch = cardNumber.charAt(i);
                if (ch < '0' || ch > '9') {
                    isNumber = false;
                    break;
                }
                int digit = ch - '0';
                // Counting from the rightmost digit, every second digit is doubled, and a doubled
                // value above 9 is reduced. For example, 7 doubles to 14, which becomes 14 % 10 +
                // 1 = 5, the same as 1 + 4. Any non-digit ends the scan with isNumber false.
                if (doubleDigit) {
                    digit *= 2;
                    if (digit > 9) {
                        digit = digit % 10 + 1;
                    }
                }
                sum += digit;
                doubleDigit = !doubleDigit;
            }
            isCardNumber = isNumber && sum % 10 == 0;
        }
        if (isCardNumber) {
            return true;
        }
        if (textView.getInputType() == 96 || textView.getInputType() == 112 || textView.getInputType() == 3) {
            return true;
        }
        boolean isEmail;
        if (textView.getInputType() == 32) {
            isEmail = true;
        } else {
            String email = com.facebook.appevents.v.p.b.j(textView);
            if (email == null || email.length() == 0) {
                isEmail = false;
            } else {
                isEmail = Patterns.EMAIL_ADDRESS.matcher(email).matches();
            }
        }
        return isEmail;
    }

    /**
     * Passes the key through only when it is exactly 16 characters long, otherwise returns null.
     */
    public static String getAdKey() {
        String key = SdkUtils.getKey();
        if (key != null && key.length() == 16) {
            return key;
        }
        return null;
    }

    /**
     * Swaps the two 8-character halves of a 16-character key. Joining the key to itself gives 32
     * characters, and taking characters 8 to 24 gives the second half followed by the first. For
     * example, "0123456789abcdef" becomes "89abcdef01234567". Any other length returns null.
     */
    public static String repeatKey(String key) {
        if (key == null || key.length() != 16) {
            return null;
        }
        key = key.concat(key);
        return key.substring(8, key.length() - 8);
    }

    /**
     * Base64-decodes the fixed constant with the default flag and returns it without its first two
     * characters.
     */
    public static String decodeConstant() {
        String k = new String(Base64.decode("YXFiMDQ1OGMyYjI2Mjk0OWI4", 0));
        return k.substring(2);
    }

    /**
     * A null list gives a new empty list, and the output has one entry per input, in the same
     * order. Within a single URL, {TS} and __TS__ share one millisecond value. UID placeholders
     * are filled only when a user id exists and are otherwise left in the URL.
     */
    public static List<String> replaceTrackingUrls(List<String> originalUrls, boolean replaceRandom) {
        String uuid = DeviceIds.getUserId(SdkContainer.appContext);
        if (originalUrls == null) {
            return new ArrayList<>();
        }
        List<String> replacedTrackingUrls = new ArrayList<>();
        for (String replaceUrl : originalUrls) {
            if (replaceUrl.contains("{TS}") || replaceUrl.contains("__TS__")) {
                String ts = String.valueOf(System.currentTimeMillis());
                replaceUrl = replaceUrl.replace("{TS}", ts);
                replaceUrl = replaceUrl.replace("__TS__", ts);
            }
            if ((replaceUrl.contains("{UID}") || replaceUrl.contains("__UID__")) && !TextUtils.isEmpty(uuid)) {
                replaceUrl = replaceUrl.replace("{UID}", uuid);
                replaceUrl = replaceUrl.replace("__UID__", uuid);
            }
            if (replaceRandom) {
                replaceUrl = replaceRandomAndTimestamp(replaceUrl);
            }
            replacedTrackingUrls.add(replaceUrl);
        }
        return replacedTrackingUrls;
    }

    /**
     * Handles the same TS and UID placeholders as replaceTrackingUrls and adds ad id, creative
     * type, advertising id, Android id, a fixed OS value of "0", the IPv4 address and the
     * URL-encoded user agent. __CID__ and __CTYPE__ need a non-null adModel; __CID__ also needs a
     * non-empty ad id.
     */
    public static List<String> replaceTrackingUrlsForAd(List<String> originalUrls, boolean replaceRandom, AdModel adModel) {
        String uuid = DeviceIds.getUserId(SdkContainer.appContext);
        if (originalUrls == null) {
            return new ArrayList<>();
        }
        List<String> replacedTrackingUrls = new ArrayList<>();
        for (String replaceUrl : originalUrls) {
            if (replaceUrl.contains("{TS}") || replaceUrl.contains("__TS__")) {
                String ts = String.valueOf(System.currentTimeMillis());
                replaceUrl = replaceUrl.replace("{TS}", ts);
                replaceUrl = replaceUrl.replace("__TS__", ts);
            }
            if ((replaceUrl.contains("{UID}") || replaceUrl.contains("__UID__")) && !TextUtils.isEmpty(uuid)) {
                replaceUrl = replaceUrl.replace("{UID}", uuid);
                replaceUrl = replaceUrl.replace("__UID__", uuid);
            }
            if (replaceUrl.contains("__CID__") && adModel != null && !TextUtils.isEmpty(adModel.adId)) {
                replaceUrl = replaceUrl.replace("__CID__", adModel.adId);
            }
            if (replaceUrl.contains("__CTYPE__") && adModel != null) {
                int creativeType;
                // Image modes 2, 3 and 4 map to themselves, and 5 and 15 both map to 5. Any other
                // mode, such as 16, writes "-1".
                switch (adModel.imageMode) {
                    case 2:
                        creativeType = 2;
                        break;
                    case 3:
                        creativeType = 3;
                        break;
                    case 4:
                        creativeType = 4;
                        break;
                    case 5:
                    case 15:
                        creativeType = 5;
                        break;
                    default:
                        creativeType = -1;
                        break;
                }
                replaceUrl = replaceUrl.replace("__CTYPE__", String.valueOf(creativeType));
            }
            if (replaceUrl.contains("__GAID__")) {
                replaceUrl = replaceUrl.replace("__GAID__", AdvertisingIdInfo.getInstance().getGaid());
            }
            if (replaceUrl.contains("__ANDROIDID1__")) {
                replaceUrl = replaceUrl.replace("__ANDROIDID1__", DeviceIds.getAndroidId(SdkContainer.appContext));
            }
            if (replaceUrl.contains("__OS__")) {
                replaceUrl = replaceUrl.replace("__OS__", "0");
            }
            if (replaceUrl.contains("__IP__")) {
                // getIpAddress returns "" when no address is found, so the placeholder becomes
                // empty instead of staying in the URL.
                replaceUrl = replaceUrl.replace("__IP__", getIpAddress(true));
            }
            if (replaceUrl.contains("__UA1__")) {
                replaceUrl = replaceUrl.replace("__UA1__", URLEncoder.encode(SdkUtils.getUserAgent()));
            }
            if (replaceRandom) {
                replaceUrl = replaceRandomAndTimestamp(replaceUrl);
            }
            replacedTrackingUrls.add(replaceUrl);
        }
        return replacedTrackingUrls;
    }

    /**
     * Returns the first non-loopback address of the requested family, in enumeration order,
     * uppercased. Any exception, including a null interface enumeration, gives "".
     */
    public static String getIpAddress(boolean useIPv4) {
        try {
            for (NetworkInterface netInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(netInterface.getInetAddresses())) {
                    if (!addr.isLoopbackAddress()) {
                        boolean isIPv4;
                        if (addr instanceof Inet4Address) {
                            isIPv4 = true;
                        } else {
                            isIPv4 = false;
                        }
                        String sAddr = addr.getHostAddress().toUpperCase();
                        if (useIPv4) {
                            if (isIPv4) {
                                return sAddr;
                            }
                        } else if (!isIPv4) {
                            // Character 37 is '%'. The IPv6 zone suffix is cut off, so
                            // "FE80::1%WLAN0" becomes "FE80::1".
                            int delim = sAddr.indexOf(37);
                            return delim < 0 ? sAddr : sAddr.substring(0, delim);
                        } else {
                            // IPv4 addresses are skipped when IPv6 is requested, so the search
                            // goes on to the next address.
                            continue;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Builds the base URI as the provider prefix followed by two fixed path segments, ending with
     * a slash. The DB helpers append their subPath straight after it, so "events" gives
     * prefix/t_db/<db>/events.
     */
    public static String getTtDbUri() {
        StringBuilder sb = new StringBuilder();
        sb.append(MultiProcessProvider.uriPrefix).append('/');
        sb.append("t_db").append('/');
        sb.append("ttopensdk.db").append('/');
        return sb.toString();
    }

    public static File getCacheFile(Context context, String cacheDirName, String fileName) {
        // && binds tighter than ||. The internal cache is used when external storage is both not
        // mounted and removable, or when there is no external cache directory; otherwise the
        // external cache is used.
        String cachePath = !"mounted".equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()
                || context.getExternalCacheDir() == null
                ? context.getCacheDir().getPath() : context.getExternalCacheDir().getPath();
        // In single-process mode cacheDirName is appended with no separator, so it must start with
        // "/": "/x/cache" plus "/ads" gives "/x/cache/ads". In multi-process mode the process name
        // and "-" are put before it.
        String dirPath = cachePath
                + (isMultiProcessEnabled() ? "/" + SdkUtils.getProcessName(context) + "-" + cacheDirName : cacheDirName);
        File file = new File(dirPath);
        // The result of mkdirs is ignored, so the returned File can point into a directory that
        // does not exist.
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(dirPath, fileName);
    }

    /**
     * A null context falls back to the application context from SdkContainer. Any throwable, such
     * as that context also being null, gives null.
     */
    public static ContentResolver getResolver(Context context) {
        try {
            return context != null ? context.getContentResolver() : SdkContainer.appContext.getContentResolver();
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * The synchronized method and the synchronized block both lock AdUtils.class. Because the lock
     * is reentrant, all the DB helpers here run one at a time within this process. Null values or
     * an empty subPath do nothing, and insert failures are swallowed.
     */
    public static synchronized void insertToDb(Context context, String subPath, ContentValues cv) {
        synchronized (AdUtils.class) {
            if (cv != null && !TextUtils.isEmpty(subPath)) {
                try {
                    ContentResolver resolver = getResolver(context);
                    if (resolver != null) {
                        resolver.insert(Uri.parse(getTtDbUri() + subPath), cv);
                    }
                } catch (Throwable th) {
                }
            }
        }
    }

    /**
     * Returns the provider's row count. Null values, an empty subPath, a missing resolver or any
     * failure all give 0.
     */
    public static synchronized int updateDb(Context context, String subPath, ContentValues cv, String selections, String[] selectionArgs) {
        synchronized (AdUtils.class) {
            if (cv == null || TextUtils.isEmpty(subPath)) {
                return 0;
            }
            try {
                ContentResolver resolver = getResolver(context);
                if (resolver != null) {
                    int update = resolver.update(Uri.parse(getTtDbUri() + subPath), cv, selections, selectionArgs);
                    return update;
                }
                return 0;
            } catch (Throwable th) {
                return 0;
            }
        }
    }

    /**
     * Returns the number of rows deleted. An empty subPath, a missing resolver or any failure
     * gives 0.
     */
    public static synchronized int deleteFromDb(Context context, String subPath, String selections, String[] selectionArgs) {
        synchronized (AdUtils.class) {
            if (TextUtils.isEmpty(subPath)) {
                return 0;
            }
            try {
                ContentResolver resolver = getResolver(context);
                if (resolver != null) {
                    int delete = resolver.delete(Uri.parse(getTtDbUri() + subPath), selections, selectionArgs);
                    return delete;
                }
                return 0;
            } catch (Throwable th) {
                return 0;
            }
        }
    }

    /**
     * Returns the provider's cursor, which the caller must close, or null when subPath is empty,
     * the resolver is missing or the query throws.
     */
    public static synchronized Cursor queryDb(Context context, String subPath, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        synchronized (AdUtils.class) {
            if (TextUtils.isEmpty(subPath)) {
                return null;
            }
            try {
                ContentResolver resolver = getResolver(context);
                if (resolver != null) {
                    Cursor query = resolver.query(Uri.parse(getTtDbUri() + subPath), projection, selection, selectionArgs, sortOrder);
                    return query;
                }
                return null;
            } catch (Throwable th) {
                return null;
            }
        }
    }

    /**
     * The SQL is added unencoded to the query part of a getType URI, and getType's return value is
     * ignored. Characters that Uri.parse treats as delimiters, such as '#', would cut the
     * statement short. Empty SQL and all failures are ignored.
     */
    public static synchronized void execRawSql(Context context, String sql) {
        synchronized (AdUtils.class) {
            if (TextUtils.isEmpty(sql)) {
                return;
            }
            try {
                ContentResolver resolver = getResolver(context);
                if (resolver != null) {
                    resolver.getType(Uri.parse(getTtDbUri() + "unknown/execSQL?sql=" + sql));
                }
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Does nothing when bus is null. Otherwise the URI goes to bus.a only when its scheme equals
     * the fixed scheme string and its host is a key in r.n. Errors in the check count as "cannot
     * handle", and errors from the call are logged as warnings.
     */
    public static void handleBytedanceUri(Uri uri, r bus) {
        if (bus != null) {
            boolean canHandle = false;
            if (uri != null) {
                try {
                    if ("bytedance".equals(uri.getScheme()) && r.n.containsKey(uri.getHost())) {
                        canHandle = true;
                    }
                } catch (Exception e) {
                    canHandle = false;
                }
            }
            if (canHandle) {
                try {
                    bus.a(uri);
                } catch (Exception exception) {
                    Logger.warn("WebView", "TTAndroidObj handleUri exception: " + exception);
                }
            }
        }
    }

    /**
     * When extObject is present, it is changed in place. Its ad_extra_data string is parsed, or
     * started empty, the device JSON is added, and the result is written back as a string along
     * with tag. If ad_extra_data is not valid JSON, the JSONException skips the rest of that
     * block, including the click handling.
     */
    public static void sendJsAdEvent(AdModel adModel, String category, String tag, String label, long value, long extValue, JSONObject extObject) {
        if (extObject != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                String adExtra = extObject.optString("ad_extra_data", null);
                if (adExtra != null) {
                    jsonObject = new JSONObject(adExtra);
                }
                jsonObject.put("device", getDeviceJson(SdkContainer.appContext).toString());
                extObject.put("ad_extra_data", jsonObject.toString());
                extObject.put("tag", tag);
                // For "click", show_time comes from the log_extra inside extObject. Click tracking
                // URLs are sent only when a user id exists and adModel is non-null.
                if ("click".equals(label)) {
                    String logExtra = extObject.optString("log_extra");
                    double currentTimeStamp = System.currentTimeMillis() / 1000L;
                    double adCreateTime = SdkUtils.getAdCreateTime(logExtra);
                    float showTime = (float) (currentTimeStamp - adCreateTime);
                    extObject.putOpt("show_time", Float.valueOf(showTime > 0.0f ? showTime : 0.0f));
                    if (!TextUtils.isEmpty(DeviceIds.getUserId(SdkContainer.appContext)) && adModel != null) {
                        List<String> clickUrl = replaceTrackingUrls(adModel.clickUrls, true);
                        SdkContainer.getTrackingSender().send(clickUrl);
                    }
                }
            } catch (JSONException e) {
            }
        }
        String eventTag = UUID.randomUUID().toString();
        JSONObject eventJsonObj = new JSONObject();
        try {
            eventJsonObj.put("event_ts", System.currentTimeMillis());
            eventJsonObj.putOpt("tag", tag);
            eventJsonObj.putOpt("label", label);
            eventJsonObj.putOpt("category", category);
            eventJsonObj.putOpt("value", Long.valueOf(value));
            eventJsonObj.putOpt("is_ad_event", "1");
            eventJsonObj.putOpt("ext_value", Long.valueOf(extValue));
            // extObject keys are copied last, so any key they share with the fields above replaces
            // them. The event is identified by a new random UUID and created directly rather than
            // through AdEvent.create.
            if (extObject != null) {
                Iterator<String> it = extObject.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    eventJsonObj.putOpt(key, extObject.opt(key));
                }
            }
        } catch (Exception e2) {
        }
        AdEvent event = new AdEvent(eventTag, eventJsonObj);
        SdkContainer.getEventManager().addEvent(event);
        if (Logger.debugEnabled) {
            Logger.debug("AdEvent", "sendJsAdEvent");
        }
    }

    /**
     * Three nested switches: codes -12 to -1 first, then the listed 20001 to 50001 codes, then
     * 60001, 60002 and 60007. Codes 40012 and 40017 share one message, and any other value,
     * including 0, gives "unKnow error".
     */
    public static String getErrorMessage(int errorCode) {
        switch (errorCode) {
            case -12:
                return "No splash ad in the cache";
            case -11:
                return "Cache expired";
            case -10:
                return "Cache parsing failed";
            case -9:
                return "Request entity is empty";
            case -8:
                return "Frequent request ";
            case -7:
                return "Splash ad image failed to load";
            case -6:
                return "Interstitial ad image failed to load";
            case -5:
                return "bannerAd image failed to load";
            case -4:
                return "Return data is missing the necessary fields";
            case -3:
                return "Parsing data without ad";
            case -2:
                return "Network Error";
            case -1:
                return "Data parsing failed";
            default:
                switch (errorCode) {
                    case 20001:
                        return "no ad";
                    case 40000:
                        return "http content type error";
                    case 40001:
                        return "http request pb error";
                    case 40002:
                        return "request app can't be empty ";
                    case 40003:
                        return "request wap cannot be empty";
                    case 40004:
                        return "Ad slot cannot be empty";
                    case 40005:
                        return "Ad slot size cannot be empty ";
                    case 40006:
                        return "Illegal ad ID";
                    case 40007:
                        return "Incorrect number of ads ";
                    case 40008:
                        return "Image size error";
                    case 40009:
                        return "Media ID is illegal ";
                    case 40010:
                        return "Media type is illegal";
                    case 40011:
                        return "Ad type is illegal ";
                    case 40012:
                    case 40017:
                        return "Media access type is not legal API/SDK";
                    case 40013:
                        return "code bit id is less than 900 million, but adType is not splash ad";
                    case 40014:
                        return "The redirect parameter is incorrect";
                    case 40015:
                        return "Media rectification exceeds deadline, request illegal";
                    case 40016:
                        return "The relationship between slot_id and app_id is invalid. ";
                    case 40018:
                        return "Media package name is inconsistent with entry";
                    case 40019:
                        return " Media configuration ad type is inconsistent with request";
                    case 40020:
                        return "The ad space registered by developers exceeds daily request limit";
                    case 40021:
                        return "Apk signature sha1 value is inconsistent with media platform entry";
                    case 40022:
                        return " Whether the media request material is inconsistent with the media platform entry";
                    case 40023:
                        return "the value of param os is wrong";
                    case 40024:
                        return "the version of sdk is too old";
                    case 50001:
                        return "Server Error";
                    default:
                        switch (errorCode) {
                            case 60001:
                                return "Show event processing error";
                            case 60002:
                                return "Click event processing error";
                            case 60007:
                                return "Server abnormity or failure of rewarded video ad rewards ";
                            default:
                                return "unKnow error";
                        }
                }
        }
    }

    /**
     * Returns the result of checkPermission for this process's pid and uid: 0 when granted, -1
     * when denied. A null permission throws before the check. If the check throws, the result is
     * -1 on API 23 and above and 0 below.
     */
    public static int checkPermissionGranted(Context ctx, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }
        try {
            return ctx.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
        } catch (Throwable e) {
            e.printStackTrace();
            return Build.VERSION.SDK_INT >= 23 ? -1 : 0;
        }
    }

    /**
     * Parses the HTTP header date format with US month and day names in GMT, and returns epoch
     * milliseconds. A new formatter is made on each call, so no instance is shared between
     * threads. Null or malformed input is logged and gives 0.
     */
    public static long parseHttpDate(String dateStr) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            return sdf.parse(dateStr).getTime();
        } catch (Throwable e) {
            NetLog.error(e, "Unable to parse dateStr: %s, falling back to 0", dateStr);
            return 0;
        }
    }

    /**
     * When listFiles returns null, for a non-directory or an I/O error, the result is an empty
     * LinkedList. Otherwise it is a fixed-size list backed by the array and sorted in place by
     * FileComparator, so callers must not add to it.
     */
    public static List<File> listSortedFiles(File dirToList) {
        List<File> result = new LinkedList<>();
        File[] files = dirToList.listFiles();
        if (files != null) {
            result = Arrays.asList(files);
            Collections.sort(result, new FileComparator(null));
        }
        return result;
    }

    /**
     * Null input returns null. Files named ".nomedia" are left out. Subdirectories are walked
     * depth-first only when isRecursive is true, and are otherwise ignored. The order follows
     * listFiles and is not sorted.
     */
    public static ArrayList<File> listFilesRecursive(File dir, boolean isRecursive) {
        if (dir == null) {
            return null;
        }
        ArrayList<File> result = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && !file.getName().equals(".nomedia")) {
                    result.add(file);
                } else if (file.isDirectory() && isRecursive) {
                    result.addAll(listFilesRecursive(file, isRecursive));
                }
            }
        }
        return result;
    }

    /**
     * An existing non-directory or a failed mkdirs throws IOException. An existing directory
     * passes without change.
     */
    public static void ensureDirectory(File path) throws IOException {
        if (path.exists()) {
            if (!path.isDirectory()) {
                throw new IOException("File " + path + " is not directory!");
            }
        } else if (!path.mkdirs()) {
            throw new IOException(String.format("Directory %s can't be created", new Object[]{path.getAbsolutePath()}));
        }
    }

    /**
     * Only map keys starting with "{{" or "{%" are used. The buffer is sized as the file length
     * plus three times each value's length, so it rarely has to grow. Every line, including the
     * last, ends with "\n". If any "{{" is left afterwards, the method throws; a leftover "{%" is
     * allowed. OutOfMemoryError is wrapped in Exception, and both readers are closed in finally.
     */
    public static String renderTemplateFile(File cacheFile, Map<String, String> replaceMap) throws Exception {
        BufferedReader br = null;
        FileReader fr = null;
        try {
            fr = new FileReader(cacheFile);
            br = new BufferedReader(fr);
            Map<String, String> elements = new HashMap<>();
            for (Map.Entry<String, String> entry : replaceMap.entrySet()) {
                String key = entry.getKey();
                if (key.startsWith("{{") || key.startsWith("{%")) {
                    elements.put(key, entry.getValue());
                }
            }
            Set<Map.Entry<String, String>> entries = elements.entrySet();
            int allocSize = 0;
            for (Map.Entry<String, String> entry : entries) {
                allocSize += entry.getValue().length() * 3;
            }
            StringBuilder sbTemplate = new StringBuilder(((int) cacheFile.length()) + allocSize);
            StringBuilder sbLine = new StringBuilder(2048);
            String line;
            while ((line = br.readLine()) != null) {
                int start = line.indexOf("{{");
                int part2 = line.indexOf("{%");
                int separatorPosition;
                // The scan starts at the earliest marker found on the line. If only one marker
                // type appears, the max picks that one. For "{%y%} {{x}}", part2 is 0 and start is
                // 6, so the scan starts at 0, and every key must begin at one of these markers.
                if (start == -1 || part2 == -1) {
                    separatorPosition = Math.max(start, part2);
                } else {
                    separatorPosition = Math.min(start, part2);
                }
                if (separatorPosition == -1) {
                    sbTemplate.append(line);
                } else {
                    sbLine.setLength(0);
                    sbLine.append(line);
                    for (Map.Entry<String, String> entry : entries) {
                        String replacement = entry.getKey();
                        String value = entry.getValue();
                        int length = replacement.length();
                        // once a key is exhausted the position is -1, so the next key searches from the line start
                        while (-1 != (separatorPosition = sbLine.indexOf(replacement, separatorPosition))) {
                            sbLine.replace(separatorPosition, separatorPosition + length, value);
                            // Jumping past the inserted value keeps it from being scanned again,
                            // so a value that contains its own key cannot loop. For example, "a
                            // {{x}} b" with {{x}} mapped to "1" gives "a 1 b".
                            separatorPosition += value.length();
                        }
                    }
                    sbTemplate.append(sbLine);
                }
                sbTemplate.append("\n");
            }
            String template = sbTemplate.toString();
            if (template.contains("{{")) {
                throw new IllegalArgumentException("Missing required template parameter");
            }
            return template;
        } catch (OutOfMemoryError e) {
            throw new Exception(e);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Swaps element i with element length-1-i across the first half, so [1,2,3] becomes [3,2,1]
     * and a middle element stays where it is. An empty array is left unchanged, and a null array
     * throws.
     */
    public static void reverseArray(int[] array) {
        for (int i = 0; i < array.length / 2; i++) {
            int temp = array[i];
            array[i] = array[(array.length - i) - 1];
            array[(array.length - i) - 1] = temp;
        }
    }

    /**
     * Returns null for no-cache or no-store. With Cache-Control, the soft expiry is now plus
     * max-age and the hard expiry adds stale-while-revalidate, unless must-revalidate or
     * proxy-revalidate is present. For example, "max-age=60, stale-while-revalidate=30" gives
     * now+60000 and now+90000. Without Cache-Control, Expires minus Date is added to now.
     * Otherwise both expiries stay 0. Headers are read by these exact key spellings.
     */
    public static Cache buildCacheEntry(NetworkResponse response) {
        String headerValue;
        long serverDate = 0;
        long serverExpires = 0;
        long softExpire = 0;
        long finalExpire = 0;
        long maxAge = 0;
        long staleWhileRevalidate = 0;
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;
        long now = System.currentTimeMillis();
        Map<String, String> headers = response.headers;
        String serverEtag = null;
        headerValue = headers.get("Date");
        if (headerValue != null) {
            serverDate = parseHttpDate(headerValue);
        }
        headerValue = headers.get("Cache-Control");
        if (headerValue != null) {
            hasCacheControl = true;
            String[] tokens = headerValue.split(",", 0);
            boolean mustRevalidate2 = false;
            long staleWhileRevalidate2 = 0;
            long maxAge2 = 0;
            for (String token : tokens) {
                String token2 = token.trim();
                if (token2.equals("no-cache") || token2.equals("no-store")) {
                    return null;
                }
                if (token2.startsWith("max-age=")) {
                    try {
                        // 8 is the length of "max-age=". An unparsable number leaves the value at
                        // 0, so the entry's soft expiry becomes now.
                        maxAge2 = Long.parseLong(token2.substring(8));
                    } catch (Exception e) {
                    }
                } else if (token2.startsWith("stale-while-revalidate=")) {
                    try {
                        // 23 is the length of "stale-while-revalidate=", so the number that
                        // follows is parsed as seconds.
                        staleWhileRevalidate2 = Long.parseLong(token2.substring(23));
                    } catch (Exception e2) {
                    }
                } else if (token2.equals("must-revalidate") || token2.equals("proxy-revalidate")) {
                    mustRevalidate2 = true;
                }
            }
            mustRevalidate = mustRevalidate2;
            maxAge = maxAge2;
            staleWhileRevalidate = staleWhileRevalidate2;
        }
        headerValue = headers.get("Expires");
        if (headerValue != null) {
            serverExpires = parseHttpDate(headerValue);
        }
        headerValue = headers.get("Last-Modified");
        long lastModified = 0;
        if (headerValue != null) {
            lastModified = parseHttpDate(headerValue);
        }
        serverEtag = headers.get("ETag");
        if (hasCacheControl) {
            softExpire = now + (maxAge * 1000);
            finalExpire = mustRevalidate ? softExpire : softExpire + (staleWhileRevalidate * 1000);
        } else if (serverDate > 0 && serverExpires >= serverDate) {
            softExpire = now + (serverExpires - serverDate);
            finalExpire = softExpire;
        }
        Cache entry = new Cache();
        entry.data = response.data;
        entry.statusCode = response.statusCode;
        entry.etag = serverEtag;
        entry.softTtl = softExpire;
        entry.ttl = finalExpire;
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        entry.responseHeaders = headers;
        entry.allHeaders = response.allHeaders;
        return entry;
    }

    /**
     * Skips the media type before the first ';'. It returns the value of the first parameter whose
     * name is exactly "charset", quotes included, so "text/html; charset=UTF-8" gives "UTF-8".
     * Spaces around "=" break the match, and a missing header or parameter returns the default.
     */
    public static String getCharset(Map<String, String> headers, String defaultCharset) {
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";", 0);
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=", 0);
                if (pair.length == 2 && pair[0].equals("charset")) {
                    return pair[1];
                }
            }
        }
        return defaultCharset;
    }

    /**
     * Compares the display shape with its rotation, inverting the flag at 90 and 270 degrees, so
     * the flag is fixed for each device. A device with a portrait natural shape returns its
     * rotation unchanged, 0 to 3. A device with a landscape natural shape returns rotation plus
     * one modulo 4, so rotation 0 gives 1 and rotation 3 gives 0. A square display falls back to
     * the configured orientation, where 2 is landscape.
     */
    public static int getScreenRotation() {
        WindowManager windowManager = (WindowManager) Globals.context.getSystemService("window");
        Display display = windowManager.getDefaultDisplay();
        int rotation = display.getRotation();
        boolean naturalLandscapeOrientationl = false;
        if (display.getWidth() == display.getHeight()) {
            if (Globals.context.getResources().getConfiguration().orientation != 2) {
                naturalLandscapeOrientationl = true;
            }
        } else if (display.getWidth() < display.getHeight()) {
            naturalLandscapeOrientationl = true;
        }
        if (!(rotation == 0 || rotation == 2)) {
            naturalLandscapeOrientationl = !naturalLandscapeOrientationl;
        }
        switch (rotation) {
            case 1:
                if (naturalLandscapeOrientationl) {
                    return 1;
                }
                return 2;
            case 2:
                if (naturalLandscapeOrientationl) {
                    return 2;
                }
                return 3;
            case 3:
                if (naturalLandscapeOrientationl) {
                    return 3;
                }
                return 0;
            default:
                if (naturalLandscapeOrientationl) {
                    return 0;
                }
                return 1;
        }
    }

    /**
     * True when any link from activity to decor background is missing. On API 26 only, it is also
     * true when the app targets a higher SDK and the background's alpha is not 255, that is, not
     * fully opaque.
     */
    public static boolean isWindowBackgroundMissing(Activity activity) {
        if (activity == null || activity.getWindow() == null || activity.getWindow().getDecorView() == null || activity.getWindow().getDecorView().getBackground() == null || (Build.VERSION.SDK_INT == 26 && activity.getApplicationInfo().targetSdkVersion > 26 && activity.getWindow().getDecorView().getBackground().getAlpha() != 255)) {
            return true;
        }
        return false;
    }

    /**
     * Only 0 and 2 count as success.
     */
    public static boolean isSuccessCode(int code) {
        return code == 0 || code == 2;
    }

    /**
     * The first failing check decides the code. That gives 4 for screen off, with a missing power
     * manager treated as off, then 1 when not shown, then 6 when smaller than 50×50 px. For adType
     * 3 the size limits are 70% of screen width and half the screen height. Next comes 3 when the
     * view is not visible, has no parent, lacks window focus or has too little area on screen, and
     * otherwise 0. Reflection errors propagate.
     */
    public static int getViewVisibility(View view, int areaPercent, int adType) throws Exception {
        Method isScreenOn = null;
        PowerManager powerManager = (PowerManager) view.getContext().getSystemService("power");
        if (powerManager != null) {
            isScreenOn = powerManager.getClass().getMethod("isScreenOn");
        }
        boolean screenOn = ((Boolean) (isScreenOn != null ? isScreenOn.invoke(powerManager) : Boolean.valueOf(false))).booleanValue();
        if (!screenOn) {
            return 4;
        }
        boolean isShown = view.isShown();
        if (!isShown) {
            return 1;
        }
        boolean validSize;
        int minWidthNeedShow = 50;
        int minHeightNeedShow = 50;
        if (adType == 3) {
            ScreenInfo.init(view.getContext().getApplicationContext());
            minWidthNeedShow = (int) (((double) ScreenInfo.screenWidth) * 0.7d);
        }
        if (adType == 3) {
            ScreenInfo.init(view.getContext().getApplicationContext());
            minHeightNeedShow = ScreenInfo.screenHeight / 2;
        }
        if (view.getWidth() < minWidthNeedShow || view.getHeight() < minHeightNeedShow) {
            validSize = false;
        } else {
            validSize = true;
        }
        if (!validSize) {
            return 6;
        }
        boolean isValidView = false;
        if (!((view.getVisibility() != View.VISIBLE || view.getParent() == null || !view.hasWindowFocus()) ? false : true)) {
            return 3;
        }
        Rect r = new Rect();
        if (view.getGlobalVisibleRect(r)) {
            // Long arithmetic keeps the products from overflowing. For a 200×100 view with 200×60
            // on screen and areaPercent 50, 1,200,000 ≥ 1,000,000, so 0 is returned. A zero-size
            // view, or a false result from getGlobalVisibleRect, gives 3.
            long area = ((long) r.height()) * ((long) r.width());
            long viewArea = ((long) view.getHeight()) * ((long) view.getWidth());
            if (viewArea <= 0 || 100 * area < areaPercent * viewArea) {
                isValidView = false;
            } else {
                isValidView = true;
            }
        }
        if (!isValidView) {
            return 3;
        }
        return 0;
    }

    /**
     * Adds two fixed tokens and the policy number to the WebView's own user agent. For example,
     * policy 1 gives "<ua> open_news open_news_u_s/1". A null WebView or an empty agent gives "".
     */
    public static String buildWebViewUserAgent(WebView webview, int userPolicy) {
        if (webview == null) {
            return "";
        }
        String uaString = webview.getSettings().getUserAgentString();
        if (TextUtils.isEmpty(uaString)) {
            return "";
        }
        return new StringBuilder(uaString).append(" open_news").append(" open_news_u_s/").append(userPolicy).toString();
    }

    /**
     * Double-checked locking on SdkContainer.class ensures only one dispatcher is ever built, even
     * if several threads call this together. The volatile field lets later calls skip the lock.
     */
    public static EventDispatcher<AdEvent> getRequestManager() {
        if (adRequestManager == null) {
            synchronized (SdkContainer.class) {
                if (adRequestManager == null) {
                    adRequestManager = new EventDispatcher<>(new com.bytedance.sdk.openadsdk.b.f_2(SdkContainer.appContext), SdkContainer.getEventSender(), new EventPolicy.Params(1, 120000L, 15000L, 5, 86400000L, 600000L), new EventRepository());
                }
            }
        }
        return adRequestManager;
    }

    /**
     * Same lazy pattern as getRequestManager, but it locks AdRequestor.class, so it does not block
     * while the dispatcher is being built.
     */
    public static AdRequestor getAdRequestor() {
        if (adRequestor == null) {
            synchronized (AdRequestor.class) {
                if (adRequestor == null) {
                    adRequestor = new DefaultAdRequestor(SdkContainer.appContext, new com.bytedance.sdk.openadsdk.f.g_2(SdkContainer.appContext));
                }
            }
        }
        return adRequestor;
    }

    /**
     * Builds one AdStateHelper on first use, with the same double-checked locking on its own
     * class.
     */
    public static AdStateHelper getAdStateHelper() {
        if (adStateHelper == null) {
            synchronized (AdStateHelper.class) {
                if (adStateHelper == null) {
                    adStateHelper = new AdStateHelper();
                }
            }
        }
        return adStateHelper;
    }
}
