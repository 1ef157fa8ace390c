/*
 * Offers a static warmUp method whose body is empty, so calling it does nothing.
 */
package app.telemetry;

public class EmptyHelper {

    public static void warmUp() {
    }
}
