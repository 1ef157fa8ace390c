// Stand-in for the AdColony SDK 4.x log level (obfuscated name): a is the level, b whether it is also kept.
package app.ads.bridge;

public class g4 {
    public static final g4 g = new g4(0, true);

    public final int a;
    public final boolean b;

    public g4(int level, boolean keep) {
        this.a = level;
        this.b = keep;
    }
}
