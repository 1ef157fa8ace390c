// Stand-in for the Mintegral SDK 14.x MIntegralSDKFactory (obfuscated name).
package e.u.a.m;

public class d_2 {
    private static final e.u.a.q.c_2 sdk = new e.u.a.q.c_2();

    public static e.u.a.q.c_2 a() {
        return sdk;
    }
}
