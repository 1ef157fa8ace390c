// Stand-in for the Pangle (ByteDance) open ad SDK 2.x MD5 helper (obfuscated name).
package e.h.a.b.y;

import java.security.MessageDigest;

public class e_2 {
    public static String a(String s) {
        if (s == null) return null;
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
