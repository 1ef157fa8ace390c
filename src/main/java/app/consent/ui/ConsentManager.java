package app.consent.ui;

import android.app.Activity;

import com.velsavan.core.ZenUserConsent;

/**
 * A single process-wide instance is reached through Holder.INSTANCE.
 */
public class ConsentManager {
    public static class Holder {
        /**
         * It is created when Holder is first initialized; the JVM runs that initialization once,
         * even with concurrent first callers.
         */
        public static final ConsentManager INSTANCE = new ConsentManager();
    }

    public ZenUserConsent consent = new ZenUserConsent();
    public boolean enabled = true;
    public boolean shown = false;

    public Activity activity;
}
