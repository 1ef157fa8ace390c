/*
 * Produces a request signature as lowercase hex of the MD5 digest of the text's UTF-8 bytes.
 */
package app.security;

import java.security.MessageDigest;

/**
 * The signature of the ad SDK's requests: the hex MD5 of the signed text.
 */
public final class SignUtils {

    private SignUtils() {
    }

    public static String sign(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // Masking with 0xff keeps negative bytes positive, and %02x pads each byte to two
                // digits, e.g. -1 becomes "ff" and 10 becomes "0a", giving 32 characters for the
                // 16-byte digest.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, a null text included, gives "" instead of an exception.
            return "";
        }
    }
}
