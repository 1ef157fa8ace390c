// Stand-in for Facebook Audience Network 5.x (an ad object).
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void loadAd();

    void destroy();
}
