// Stand-in for IAB OMID (InMobi build) AdSessionInternal (obfuscated name): config, publisher, started/finished/impression flags.
package e.q.a.a.a.d;

import com.iab.omid.library.inmobi.publisher.AdSessionStatePublisher;

public class f_2 {
    public final b b_3;
    public final AdSessionStatePublisher e_4;
    public boolean f;
    public boolean g;
    public boolean i;

    public f_2(b config, AdSessionStatePublisher publisher) {
        b_3 = config;
        e_4 = publisher;
    }

    /** Active: started and not finished. */
    public boolean b() {
        return f && !g;
    }

    /** Start. */
    public void c() {
        if (!f) f = true;
    }
}
