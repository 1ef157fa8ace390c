// Stand-in for Facebook Audience Network 5.x (test settings).
package com.facebook.ads;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class AdSettings {
    private static boolean testMode;
    private static final Set<String> testDevices = new HashSet<>();

    /**
     * Only stored; nothing here reads it, unlike Audience Network.
     */
    public static void setTestMode(boolean enabled) {
        testMode = enabled;
    }

    public static void addTestDevices(Collection<String> hashes) {
        if (hashes != null) testDevices.addAll(hashes);
    }
}
