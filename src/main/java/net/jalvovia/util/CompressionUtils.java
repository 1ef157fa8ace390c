package net.jalvovia.util;

import app.net.request.HeaderPair;

import java.util.List;

/**
 * Header lookups for reading a response body.
 */
public final class CompressionUtils {

    public static HeaderPair findHeader(List<HeaderPair> headers, String name) {
        if (headers != null) {
            for (HeaderPair header : headers) {
                if (header.name.equalsIgnoreCase(name)) {
                    return header;
                }
            }
        }
        return null;
    }

    public static boolean isGzip(List<HeaderPair> headers) {
        HeaderPair header = findHeader(headers, "Content-Encoding");
        return header != null && header.value != null && header.value.toLowerCase().contains("gzip");
    }

    /** The charset of the Content-Type header, UTF-8 when none is named. */
    public static String getCharset(List<HeaderPair> headers) {
        HeaderPair header = findHeader(headers, "Content-Type");
        if (header != null && header.value != null) {
            for (String param : header.value.split(";")) {
                String[] pair = param.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1].trim();
                }
            }
        }
        return "UTF-8";
    }
}
