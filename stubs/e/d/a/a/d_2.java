// Stand-in for Play Billing's BillingFlowParams (here under its obfuscated name e.d.a.a.d_2).
package e.d.a.a;

public class d_2 {
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
    public int f;
    public i_2 g;
    public boolean h;
}
