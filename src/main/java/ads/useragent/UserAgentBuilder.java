/*
 * Composes a user-agent string from the platform's default browser user agent followed by a
 * bracketed block of app and device fields. The base string is cached for the whole process in
 * userAgent. loggedMissingPackage limits the missing-package message to one log per process.
 */
package ads.useragent;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import bidding.client.log.ApiClient;

import com.facebook.biddingkit.bridge.callbackapi.util.DeviceTrackingParams;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class UserAgentBuilder {

    public static final AtomicBoolean loggedMissingPackage = new AtomicBoolean();
    public static final AtomicReference<String> userAgent = new AtomicReference<>();

    public static String buildUserAgent(DeviceTrackingParams params, Context context) {
        final StringBuilder ua = new StringBuilder();

        final String legacy = getLegacyUserAgent(context);
        // For example, the result is the base UA followed by "
        // [FBAN/AudienceNetworkForAndroid;FBSN/Android;FBSV/<os
        // version>;FBAB/<package>;FBAV/<version name>;FBBV/<version code>;FBLC/en_US]". The locale
        // part is Locale.toString of the default locale.
        ua.append(legacy)
                .append(" [FBAN/AudienceNetworkForAndroid;FBSN/")
                .append("Android")
                .append(";FBSV/")
                .append(DeviceTrackingParams.osVersion)
                .append(";FBAB/");
        String s = params.getCreatorPackage();
        // getAndSet returns the previous flag, so only the first empty package is logged. The
        // empty value is still appended, and a null one is appended as the text null.
        if (TextUtils.isEmpty(s) && !loggedMissingPackage.getAndSet(true)) {
            ApiClient.logDebug("b", "Package name failed to load");
        }
        ua.append(s)
                .append(";FBAV/")
                .append(getPackageInfoVersionName(params))
                .append(";FBBV/")
                .append(getPackageInfoVersionCode(params))
                .append(";FBLC/")
                .append(Locale.getDefault().toString())
                .append("]");
        return ua.toString();
    }

    private static String getPackageInfoVersionName(DeviceTrackingParams params) {
        String versionName = null;
        try {
            PackageInfo packageInfo = params.appContext.getPackageManager().getPackageInfo(params.getCreatorPackage(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ApiClient.logException("DeviceTrackingParams", "Failed to get package name: ", e);
        }
        // A failed lookup or a null version name both become an empty field rather than null.
        return TextUtils.isEmpty(versionName) ? "" : versionName;
    }

    private static int getPackageInfoVersionCode(DeviceTrackingParams params) {
        // Stays 0 when the package can't be found, so the field then reads FBBV/0.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = params.appContext.getPackageManager().getPackageInfo(params.getCreatorPackage(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            ApiClient.logException("DeviceTrackingParams", "Failed to get package version: ", e);
        }
        return versionCode;
    }

    private static String getLegacyUserAgent(Context context) {
        if (null == context) {
            return "Unknown";
        }

        // A cache hit skips both lookups. The cache is written only in the fallback branch below,
        // so when getDefaultUserAgent succeeds, its result is fetched again on every call.
        String ua = userAgent.get();
        if (null == ua) {
            ua = userAgent.get();

            if (null == ua) {
                // Try to set it first with the system method
                try {
                    ua = WebSettings.getDefaultUserAgent(context);
                } catch (Throwable e) {
                    ApiClient.logDebug("b", "Web view error in UA: " + e);
                    // As a fallback, a throwaway WebView on the application context supplies the
                    // UA string from its settings and is destroyed right after.
                    WebView wv = new WebView(context.getApplicationContext());
                    ua = wv.getSettings().getUserAgentString();
                    wv.destroy();

                    // Store a local copy of the UA string
                    if (null != ua) {
                        userAgent.set(ua);
                    }
                }
            }

            // Neither source produced a string, so the same placeholder used for a null context is
            // returned.
            if (null == ua) {
                ua = "Unknown";
            }
        }

        return ua;
    }
}
