/*
 * Declares key-value storage for int, string and boolean preferences, where int and boolean reads
 * take a default.
 */
package app.storage;

public interface PreferenceStore {
    void putInt(String key, int value);
    void putString(String key, String value);

    void putBoolean(String key, boolean value);

    boolean getBoolean(String key, boolean defaultValue);


    Integer getInt(String key, int defaultValue);

    String getString(String key);
}
