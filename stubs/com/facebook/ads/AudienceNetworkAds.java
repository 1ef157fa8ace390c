// Stand-in for Facebook Audience Network 5.x (SDK start).
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean initialized;

    /**
     * Only sets a flag; nothing starts.
     */
    public static void initialize(Context context) {
        initialized = true;
    }
}
