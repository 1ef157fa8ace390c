// Stand-in for AppLovin SDK 9.x (click listener).
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
