// Stand-in for Moat analytics (Vungle build) ReactiveVideoTracker.
package com.moat.analytics.mobile.vng;

public interface ReactiveVideoTracker {
    void dispatchEvent(MoatAdEvent event);

    void stopTracking();

    void setPlayerVolume(Double volume);
}
