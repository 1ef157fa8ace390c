/*
 * Lets FilterChain release each of its filters through one call.
 */
package app.effect;

public interface ReleasableFilter {
    void release();
}
