// Stand-in for ironSource mediation SDK 6.x interstitial callback holder (obfuscated name): b.a_4 is the app's listener.
package ads.mediation.rewarded;

public class t {
    public static final t b = new t();

    public e.t.c.g1.g_2 a_4;
}
