// Stand-in for IAB OMID as built into InMobi (obfuscated name of Partner): the integration partner's name and version.
package e.q.a.a.a.d;

public class d_2 {
    public final String a;
    public final String b;

    public d_2(String name, String version) {
        this.a = name;
        this.b = version;
    }
}
