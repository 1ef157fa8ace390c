// Stand-in for Chartboost SDK 7.5 start check (obfuscated name).
package e.i.a;

public class g_2 {
    /** Started with an app id. */
    public static boolean a() {
        return n_2.w != null;
    }
}
