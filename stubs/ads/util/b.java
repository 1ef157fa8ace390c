// Stand-in for the Pangle (ByteDance) open ad SDK 2.x helper (obfuscated name of ads.util.AdUtils).
package ads.util;

public class b {
    /** Runs in several processes. */
    public static boolean e() {
        return AdUtils.isMultiProcessEnabled();
    }
}
