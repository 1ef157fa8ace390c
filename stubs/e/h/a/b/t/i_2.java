// Stand-in for the Pangle (ByteDance) open ad SDK 2.x settings (obfuscated name): the app id and name given at init.
package e.h.a.b.t;

public class i_2 {
    public static final i_2 o_2 = new i_2();

    public String a_4;
    public String b_3;
}
