/*
 * Substitutes the click coordinates into a click url's {x} and {y} placeholders.
 */
package app.sdk.core.click;

import android.text.TextUtils;

/**
 * Fills the click position into a click url's placeholders.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /** Replaces {x} and {y} in the url with the click position. */
    public static String fillPlaceholders(String url, String x, String y) {
        // A null or empty url is returned unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Every occurrence is replaced, e.g. "a?x={x}&y={y}" with "10" and "20" gives
        // "a?x=10&y=20". A null x or y throws NullPointerException.
        return url.replace("{x}", x).replace("{y}", y);
    }
}
