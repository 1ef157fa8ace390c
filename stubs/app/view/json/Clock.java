// Stand-in for IAS AVID's timestamp helper (renamed): the time in milliseconds.
package app.view.json;

public class Clock {
    public static double now() {
        return System.nanoTime() / 1000000.0;
    }
}
