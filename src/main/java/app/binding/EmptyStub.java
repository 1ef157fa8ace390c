/*
 * Declares a stateless class whose only member is an empty constructor.
 */
package app.binding;

public class EmptyStub {
    public EmptyStub() {

    }
}
