// Stand-in for AppLovin SDK 9.x's setting keys (renamed).
package app.core;

public class SdkKeys {
    /** The adapter classes whose initialization the SDK's start waits for. */
    public static final String REQUIRED_ADAPTERS = "required_adapters";
}
