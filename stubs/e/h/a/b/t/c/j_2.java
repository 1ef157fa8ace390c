// Stand-in for the Pangle (ByteDance) open ad SDK 2.x video info of a loaded ad (obfuscated name).
package e.h.a.b.t.c;

public class j_2 {
    /** Video URL. */
    public String g;
}
