// Stand-in for AppLovin SDK 9.x (a loaded ad).
package com.applovin.sdk;

public interface AppLovinAd {
    String getZoneId();
}
