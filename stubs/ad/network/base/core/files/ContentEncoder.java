// Stand-in for the Mintegral SDK's request-content encoder (renamed): Base64 of the UTF-8 text.
package ad.network.base.core.files;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class ContentEncoder {
    public static String encode(String content) {
        return Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
