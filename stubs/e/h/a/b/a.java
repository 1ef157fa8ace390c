// Stand-in for the Pangle (ByteDance) open ad SDK 2.x AdSlot (obfuscated name).
package e.h.a.b;

public class a {
    /** Slot id. */
    public String a_4;
    /** Ad count, deep link support, image width and height. */
    public int d;
    public boolean e_4;
    public int b;
    public int c;
    /** Reward name and amount, media extra, user id. */
    public String f;
    public int g;
    public String h;
    public String i;
    /** Orientation: 1 portrait, 2 landscape. */
    public int j;
    /** Native ad type. */
    public int k;

    public a(Object builder) {
    }

    @Override
    public String toString() {
        return "AdSlot{id=" + a_4 + ", orientation=" + j + "}";
    }
}
