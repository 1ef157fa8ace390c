// Stand-in for the Pangle (ByteDance) open ad SDK 2.x helpers: time zone, process name, user agent, the request key and an ad's creation time.
package adsdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.TimeZone;
import java.util.UUID;

import adsdk.core.SdkContainer;

public class SdkUtils {
    /** Hours from UTC. */
    public static int getTimeZone() {
        return TimeZone.getDefault().getRawOffset() / 3600000;
    }

    /** The ad's creation time in seconds, from its extra JSON; 0 when it has none. */
    public static double getAdCreateTime(String logExtra) {
        try {
            return new JSONObject(logExtra).optDouble("create_time", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /** This install's 16-character request key, made once and kept in the SDK's preferences. */
    public static String getKey() {
        SharedPreferences prefs = SdkContainer.appContext.getSharedPreferences("tt_sdk_settings", Context.MODE_PRIVATE);
        String key = prefs.getString("key", null);
        if (key == null) {
            key = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            prefs.edit().putString("key", key).apply();
        }
        return key;
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent", "");
    }

    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) return info.processName;
            }
        }
        return context.getPackageName();
    }
}
