package web.jsbridge;

import android.util.Base64;
import android.webkit.MimeTypeMap;

import java.nio.charset.Charset;

/**
 * Helpers for the bridged WebView: event parameters to a quote-safe form, and a url's MIME type.
 */
public final class WebUtils {

    private WebUtils() {
    }

    /** The text as Base64 of its UTF-8 bytes, safe inside a quoted JavaScript string. */
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    /** The MIME type named by the url's file extension, "" when there is none. */
    public static String getMimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type == null ? "" : type;
    }
}
