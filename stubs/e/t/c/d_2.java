// Stand-in for ironSource mediation SDK 6.x AdapterRepository (obfuscated name): f is the repository, a_4 its adapters by name (the stand-in SDK adds its own network's at init).
package e.t.c;

import java.util.concurrent.ConcurrentHashMap;

public class d_2 {
    public static final d_2 f = new d_2();

    public final ConcurrentHashMap<String, b> a_4 = new ConcurrentHashMap<>();
}
