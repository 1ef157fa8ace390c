// Stand-in for ironSource mediation SDK 6.x IronSourceUtils (renamed): the "Mediation_Shared_Preferences" writers, a smash's event fields, a hash.
package ad.mediation.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ironsource.mediationsdk.AbstractSmash;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EventUtils {
    private static SharedPreferences.Editor edit(Context context) {
        return context.getSharedPreferences("Mediation_Shared_Preferences", Context.MODE_PRIVATE).edit();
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

    /** The fields that name a smash in its events: its network and ad unit. */
    public static JSONObject createEventParams(AbstractSmash smash) {
        JSONObject data = new JSONObject();
        try {
            data.put("provider", smash.e_4);
            data.put("adUnit", smash.m());
        } catch (JSONException ignored) {
        }
        return data;
    }

    /** SHA-256 of the text, in hex. */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
