// Stand-in for the Pangle (ByteDance) open ad SDK 2.x TTAdConfig (obfuscated name).
package e.h.a.b;

public class j_2 {
    /** App id, app name. */
    public String a;
    public String b;
    public boolean c;
    public String d;
    public String e;
    public int f;
    /** Debug. */
    public boolean g;
    public boolean h;
    public boolean i;
    public boolean j;
    public int[] k;
    public int l;
    public int m;

    public j_2(Object builder) {
    }
}
