/*
 * Value type built from a key string and a description string.
 */
package app.consent.ui;

public class ConsentEntry {
    public ConsentEntry(String key, String desc) {
    }
}
