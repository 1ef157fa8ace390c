/*
 * Holds a mutable name and value string pair, set by the constructor.
 */
package app.telemetry;

public final class KeyValuePair {

    public String name;
    public String value;

    public KeyValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
