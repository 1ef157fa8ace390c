// Stand-in for Play Billing's BillingResult (here under its obfuscated name e.d.a.a.e_2).
package e.d.a.a;

public class e_2 {
    /** The response code: 0 is OK. */
    public int a;
    public String b;

    public static a a() {
        return new a();
    }

    public static class a {
        public int a;
        public String b;

        public e_2 a() {
            e_2 result = new e_2();
            result.a = a;
            result.b = b;
            return result;
        }
    }
}
