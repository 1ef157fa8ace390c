// Stand-in for the Chartboost SDK's session (renamed): when it started.
package app.core;

public class Session {
    public final long startNanos = System.nanoTime();
}
