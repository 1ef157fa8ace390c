// Stand-in for the Pangle (ByteDance) open ad SDK 2.x helper (obfuscated name).
package ads.util;

public class b {
    /** Runs in several processes: not here. */
    public static boolean e() {
        return false;
    }
}
