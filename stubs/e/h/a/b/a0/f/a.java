// Stand-in for the Pangle (ByteDance) open ad SDK 2.x multi-process preferences (obfuscated name).
package e.h.a.b.a0.f;

public class a {
    /** Reads a string from a store; no other process holds one here. */
    public static String b(String store, String key, String defaultValue) {
        return defaultValue;
    }

    /** Reads a flag from a store; no other process holds one here. */
    public static boolean getBoolean(String store, String key, boolean defaultValue) {
        return defaultValue;
    }
}
