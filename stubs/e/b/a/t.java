// Stand-in for the Adjust SDK's entry point (com.adjust.sdk.Adjust, here under its obfuscated name e.b.a.t): no network, no attribution server.
package e.b.a;

public final class t {
    private static a0 defaultInstance;

    private t() {
    }

    /** Adjust.getDefaultInstance. */
    public static synchronized a0 a() {
        if (defaultInstance == null) {
            defaultInstance = new a0();
        }
        return defaultInstance;
    }

    /** Adjust.onCreate: starts the activity handler with the config. */
    public static void a(u config) {
        // Replaces any earlier handler, while Adjust ignores a second onCreate and logs it.
        a().c = new ActivityHandler(config);
    }

    /** Sets the listener told when the attribution changes (which needs the server, so never here). */
    public static void a(OnAttributionChangedListener listener) {
        a().listener = listener;
    }
}
