/*
 * Turns text into one-line, url-safe Base64 of its UTF-8 bytes.
 */
package app.sdk.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Packs a JSON parameter for a request url: Base64 of its UTF-8 bytes, url-safe, one line.
 */
public final class CodecUtils {

    private CodecUtils() {
    }

    public static String encode(String text) {
        // URL_SAFE writes '-' and '_' in place of '+' and '/', and '=' padding is kept. NO_WRAP
        // adds no line breaks. A null text throws NullPointerException.
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP | Base64.URL_SAFE);
    }
}
