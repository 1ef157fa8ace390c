/*
 * Declares a single-call task that takes one argument and may throw.
 */
package consent.core;

public interface ActionTask<T> {
    public Object call(T arg) throws Exception;
}
