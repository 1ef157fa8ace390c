/*
 * Pairs an integer level with a flagged boolean; static instances cover levels 0 to 3, each with
 * and without the flag. All fields, static ones included, are public and non-final, so changing
 * one shared instance changes it for every user.
 */
package app.ads.bridge;

public class TypefaceStyle {
    public static TypefaceStyle LEVEL3 = new TypefaceStyle(3, false);
    public static TypefaceStyle LEVEL3_FLAGGED = new TypefaceStyle(3, true);
    public static TypefaceStyle LEVEL2 = new TypefaceStyle(2, false);
    public static TypefaceStyle LEVEL2_FLAGGED = new TypefaceStyle(2, true);
    public static TypefaceStyle LEVEL1 = new TypefaceStyle(1, false);
    public static TypefaceStyle LEVEL1_FLAGGED = new TypefaceStyle(1, true);
    public static TypefaceStyle LEVEL0 = new TypefaceStyle(0, false);
    public static TypefaceStyle LEVEL0_FLAGGED = new TypefaceStyle(0, true);

    public int level;
    public boolean flagged;

    public TypefaceStyle(int level, boolean flagged) {
        this.level = level;
        this.flagged = flagged;
    }
}
