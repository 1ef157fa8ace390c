// Stand-in for the Pangle (ByteDance) open ad SDK 2.x device ids: Android id, an install uuid, the system build time and language; the user id comes from ByteDance's device registration, which can't be reached, so there is none.
package adsdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;
import java.util.UUID;

public class DeviceIds {
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getUuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("tt_sdk_settings", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public static String getBuildTime(Context context) {
        return String.valueOf(Build.TIME);
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** The id the registration server gave this device; none here. */
    public static String getUserId(Context context) {
        return context.getSharedPreferences("tt_sdk_settings", Context.MODE_PRIVATE).getString("user_id", null);
    }
}
