/*
 * Static one-line wrappers over string concatenation, StringBuilder, Date, File and Bundle. Each
 * returns a fresh value except the two append helpers, which grow the builder passed in and return
 * its whole text.
 */
package app.util.text.format;

import java.util.Date;

/**
 * The string and time helpers of app.util.LogMessageBuilder that the ad mediation uses (that
 * class needs ad SDK internals which the tree lacks).
 */
public class LogMessageBuilder {

    /**
     * Computes (value - newMin) * low + high.
     */
    public static float mapRange(float value, float newMin, float low, float high) {
        // For example value 5, newMin 2, low 3, high 1 gives (5 - 2) * 3 + 1 = 10.
        return ((value - newMin) * low) + high;
    }

    public static String concatStringInt(String txt, int val) {
        // String concatenation writes a null txt as null, so this never throws.
        return txt + val;
    }

    public static String concatStringIntString(String a, int b, String c) {
        return a + b + c;
    }

    /** A text that holds something. */
    public static boolean isValid(String text) {
        // Null and the empty string are false; a string of spaces is true.
        return text != null && text.length() > 0;
    }

    public static long nowMillis() {
        // Milliseconds since the epoch, the same value System.currentTimeMillis gives.
        return new Date().getTime();
    }

    public static String concatStrings(String a, String b) {
        return a + b;
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendTwoStrings(StringBuilder sb, String s1, String s2) {
        // Appends onto the caller's builder, so sb keeps the added text; the returned string is
        // all of sb, not only s1 and s2.
        sb.append(s1);
        sb.append(s2);
        return sb.toString();
    }

    public static StringBuilder newBuilderWith(String s) {
        // append writes a null s as the text null, unlike the constructor that start uses.
        return new StringBuilder().append(s);
    }

    public static StringBuilder buildStringIntString(String a, int b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static StringBuilder start(String s) {
        // Throws NullPointerException for a null s.
        return new StringBuilder(s);
    }

    public static StringBuilder concatToBuilder(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /**
     * Unlike append, this constructor throws NullPointerException for a null txt.
     */
    public static StringBuilder newBuilderFromString(String txt, String suffix) {
        return new StringBuilder(txt).append(suffix);
    }

    public static String appendThreeStrings(StringBuilder sb, String s1, String s2, String s3) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        return sb.toString();
    }

    /** A StringBuilder that starts with text. */
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder buildFiveStrings(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static boolean fileExists(String path) {
        // A null path throws NullPointerException from the File constructor.
        return new java.io.File(path).exists();
    }

    public static android.os.Bundle createStringBundle(String key, String value) {
        android.os.Bundle b = new android.os.Bundle();
        b.putString(key, value);
        return b;
    }

    public static void reportException(Exception e, app.telemetry.ErrorReporter reporter) {
        reporter.report(new app.telemetry.ErrorEvent(e));
    }
}
