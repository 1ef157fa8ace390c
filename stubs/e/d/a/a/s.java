// Stand-in for Play Billing's result constants (here under their obfuscated name e.d.a.a.s).
package e.d.a.a;

public final class s {
    public static final e_2 b = result(3, "Billing service unavailable on device.");
    public static final e_2 c = result(5, "Client is already in the process of connecting to billing service.");
    public static final e_2 g = result(-2, "Client does not support extra params.");
    public static final e_2 i = result(5, "SKU can't be null.");
    public static final e_2 j = result(5, "SKU type can't be null.");
    public static final e_2 k = result(0, "");
    public static final e_2 l = result(-1, "Service connection is disconnected.");
    public static final e_2 m = result(-3, "Timeout communicating with service.");
    public static final e_2 n = result(-2, "Client does not support subscriptions.");
    public static final e_2 o = result(-2, "Client does not support subscriptions update.");

    private s() {
    }

    private static e_2 result(int code, String message) {
        e_2.a builder = e_2.a();
        builder.a = code;
        builder.b = message;
        return builder.a();
    }
}
