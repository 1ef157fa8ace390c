/*
 * Shared log switch, created when its Holder class is first used; set silent to true to mute.
 */
package app.consent.ui;

/**
 * The shared log settings that AdLogger reads; logging is on unless silent is set.
 */
public class LogConfig {
    public boolean silent = false;

    public static class Holder {
        public static final LogConfig settings = new LogConfig();
    }
}
