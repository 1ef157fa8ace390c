/*
 * Static helpers for the networking layer. They build URL-encoded query strings, clean and convert
 * string maps, substitute tokens in text, check whether the network is usable, and read, gunzip
 * and close streams. Each helper handles its own failures and returns a fallback (empty string,
 * empty map, null or false) instead of throwing checked exceptions.
 */
package app.telemetry;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

public class HttpUtils {
    /**
     * Encodes each key and value as UTF-8 form data and puts the separator only between pairs. For
     * example, {"a b": "1&2"} with "&" gives "a+b=1%262". Pair order follows the map's iteration
     * order, and a null map gives "".
     */
    public static String buildQueryString(Map<String, String> map, String separator) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                String key = "";
                try {
                    key = URLEncoder.encode(entry.getKey(), "UTF-8");
                } catch (UnsupportedEncodingException unused) {
                }
                String value = "";
                try {
                    value = URLEncoder.encode(entry.getValue(), "UTF-8");
                } catch (UnsupportedEncodingException unused) {
                }
                sb.append(String.format(Locale.US, "%s=%s", key, value));
            }
        }
        return sb.toString();
    }

    /**
     * Rewrites the map in place with trimmed keys and values and drops entries whose key or value
     * is null or blank. For example, {" k ": " v ", "x": "  "} becomes {"k": "v"}. Keys that are
     * equal after trimming collapse into one, and the one iterated last wins.
     */
    public static void trimEntries(Map<String, String> map) {
        if (map != null) {
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            HashMap hashMap = new HashMap();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                if (next.getValue() != null && next.getValue().trim().length() != 0 && next.getKey() != null && next.getKey().trim().length() != 0) {
                    // Entries go into a separate map because the source cannot take changed keys
                    // while it is being iterated.
                    hashMap.put(next.getKey().trim(), next.getValue().trim());
                }
            }
            map.clear();
            map.putAll(hashMap);
        }
    }

    @SuppressLint({"MissingPermission"})
    public static boolean isNetworkAvailable() {
        Context context = AppContextHolder.context;
        if (context == null) {
            return false;
        }
        Context powerContext;
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                return false;
            }
            powerContext = AppContextHolder.context;
        } catch (Exception unused) {
            return false;
        }
        boolean deviceIdle = false;
        if (powerContext != null) {
            try {
                PowerManager powerManager = (PowerManager) powerContext.getSystemService("power");
                if (Build.VERSION.SDK_INT > 22 && powerManager != null) {
                    deviceIdle = powerManager.isDeviceIdleMode();
                }
            } catch (Exception unused) {
                deviceIdle = false;
            }
        }
        return !deviceIdle;
    }

    /**
     * Copies each key and its string value into a new map. If reading a value throws, copying
     * stops and the entries taken so far are kept. A null object gives an empty map.
     */
    public static HashMap<String, String> toStringMap(JSONObject jSONObject) {
        HashMap<String, String> hashMap = new HashMap<>();
        if (jSONObject != null) {
            try {
                Iterator<String> keys = jSONObject.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    hashMap.put(next, jSONObject.getString(next));
                }
            } catch (Exception unused) {
            }
        }
        return hashMap;
    }

    /**
     * Performs literal (not regex) replacements in the map's iteration order, so text inserted by
     * one replacement can be changed by a later one. A null or empty map returns the text
     * unchanged.
     */
    public static String replaceTokens(String text, Map<String, String> map) {
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                text = text.replace(entry.getKey(), entry.getValue());
            }
        }
        return text;
    }

    /**
     * Returns the decompressed bytes, or null if the data is not valid gzip or reading fails. Both
     * streams are closed in every case.
     */
    public static byte[] gunzip(byte[] bArr) {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bArr);
        GZIPInputStream gZIPInputStream = null;
        try {
            gZIPInputStream = new GZIPInputStream(byteArrayInputStream);
            return readAllBytes(gZIPInputStream);
        } catch (IOException e) {
            Log.d("[InMobi]", "Failed to decompress response", e);
            return null;
        } finally {
            closeQuietly(byteArrayInputStream);
            closeQuietly(gZIPInputStream);
        }
    }

    /**
     * Reads in 4096-byte chunks until end of stream. The caller keeps ownership of the input
     * stream, which is not closed here.
     */
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] bArr = new byte[4096];
        try {
            while (true) {
                int read = inputStream.read(bArr);
                if (-1 == read) {
                    return byteArrayOutputStream.toByteArray();
                }
                byteArrayOutputStream.write(bArr, 0, read);
            }
        } finally {
            byteArrayOutputStream.close();
        }
    }

    /**
     * Only the connection's input stream is closed, and failure to obtain it is ignored.
     */
    public static void closeConnection(HttpURLConnection httpURLConnection) {
        try {
            closeQuietly(httpURLConnection.getInputStream());
        } catch (IOException unused) {
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }
}
