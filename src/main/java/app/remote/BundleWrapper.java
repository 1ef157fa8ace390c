package app.remote;

import android.os.Bundle;

/**
 * Wrapper around a Bundle.
 */
public class BundleWrapper {
    /**
     * The wrapped bundle.
     */
    public final Bundle bundle;

    public BundleWrapper(Bundle bundle) {
        // Keeps the given reference, not a copy; null is accepted.
        this.bundle = bundle;
    }
}
