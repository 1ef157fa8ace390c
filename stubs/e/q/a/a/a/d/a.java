// Stand-in for IAB OMID (InMobi build) AdEvents (obfuscated name): bound to its session (a).
package e.q.a.a.a.d;

public class a {
    public final f_2 a;

    public a(f_2 session) {
        a = session;
    }
}
