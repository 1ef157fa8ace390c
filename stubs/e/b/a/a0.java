// Stand-in for the Adjust SDK's instance (com.adjust.sdk.AdjustInstance, here under its obfuscated name e.b.a.a0).
package e.b.a;

public final class a0 {
    /** The activity handler, set by onCreate. */
    public ActivityHandler c;
    public OnAttributionChangedListener listener;

    /** checkActivityHandler: whether onCreate has run. */
    public boolean a(String action) {
        // Logs nothing when onCreate has not run, unlike Adjust, which logs an error for the
        // action.
        return c != null;
    }
}
