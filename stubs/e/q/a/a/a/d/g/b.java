// Stand-in for IAB OMID (InMobi build) VideoEvents (obfuscated name): bound to its session.
package e.q.a.a.a.d.g;

import e.q.a.a.a.d.f_2;

public class b {
    public final f_2 a;

    public b(f_2 session) {
        a = session;
    }
}
