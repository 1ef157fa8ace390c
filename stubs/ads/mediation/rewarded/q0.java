// Stand-in for ironSource mediation SDK 6.x rewarded video callback holder (obfuscated name): b.a_4 is the app's listener.
package ads.mediation.rewarded;

public class q0 {
    public static final q0 b = new q0();

    public e.t.c.g1.h_2 a_4;
}
