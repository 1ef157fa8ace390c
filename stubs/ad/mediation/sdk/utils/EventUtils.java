// Stand-in for ironSource mediation SDK 6.x IronSourceUtils preference writers (renamed): the "Mediation_Shared_Preferences" store.
package ad.mediation.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class EventUtils {
    private static SharedPreferences.Editor edit(Context context) {
        return context.getSharedPreferences("Mediation_Shared_Preferences", 0).edit();
    }

    public static void putInt(Context context, String key, int value) {
        edit(context).putInt(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        edit(context).putLong(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        edit(context).putBoolean(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        edit(context).putString(key, value).apply();
    }
}
