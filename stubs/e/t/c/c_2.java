// Stand-in for ironSource mediation SDK 6.x adapter order (obfuscated name): adapters by name.
package e.t.c;

import java.util.Comparator;

public class c_2 implements Comparator<b> {
    public c_2(d_2 repository) {
    }

    @Override
    public int compare(b x, b y) {
        return x.name.compareTo(y.name);
    }
}
