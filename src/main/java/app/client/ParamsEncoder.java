/*
 * Turns a parameter map into one encoded string, with parameters in the map's iteration order.
 */
package app.client;

import android.net.Uri;

import java.util.Map;

/**
 * Request parameters as one url-safe value: the url-encoded query string, packed by CodecUtils.
 */
public final class ParamsEncoder {

    private ParamsEncoder() {
    }

    public static String encode(Map<String, String> params) {
        Uri.Builder query = new Uri.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            query.appendQueryParameter(param.getKey(), param.getValue());
        }
        // getEncodedQuery is null when no parameter was added, so an empty map yields ""; for
        // example {q: "a b"} gives "q=a%20b" before CodecUtils runs.
        String encoded = query.build().getEncodedQuery();
        return encoded == null ? "" : app.sdk.utils.CodecUtils.encode(encoded);
    }
}
