package app.storage2;

/**
 * Switches and screen facts of the ad SDK.
 */
public final class ConfigFlags {

    /** Reports carry mode 1 while it is set, 2 otherwise. */
    public static boolean enabled;

    private ConfigFlags() {
    }
}
