// Stand-in for IAB OMID (InMobi build) AdSessionConfiguration (obfuscated name): a = impression owner, b = video events owner.
package e.q.a.a.a.d;

import com.iab.omid.library.inmobi.adsession.Owner;

public class b {
    public final Owner a;
    public final Owner b;

    public b(Owner impressionOwner, Owner videoEventsOwner) {
        a = impressionOwner;
        b = videoEventsOwner;
    }
}
