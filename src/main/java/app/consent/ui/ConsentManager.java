/*
 * Process-wide consent state: one shared ZenUserConsent, status flags and the current Activity,
 * all public and mutable.
 */
package app.consent.ui;

import android.app.Activity;

import com.velsavan.core.ZenUserConsent;

/**
 * A single process-wide instance is reached through Holder.instance.
 */
public class ConsentManager {
    /**
     * The instance is created when Holder is first initialized, which the JVM does once and
     * thread-safely.
     */
    public static class Holder {
        public static final ConsentManager instance = new ConsentManager();
    }

    public ZenUserConsent userConsent = new ZenUserConsent();
    public boolean enabled = true;
    public boolean shown = false;
    public boolean initialized = false;
    public boolean production = false;

    public Activity activity;
}
