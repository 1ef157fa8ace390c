/*
 * Declares a single no-argument release method for objects to implement.
 */
package app.lifecycle;

public interface Releasable {
    void release();
}
