// Stand-in for AppLovin SDK 9.x AppLovinAdType.
package com.applovin.sdk;

public final class AppLovinAdType {
    public static final AppLovinAdType REGULAR = new AppLovinAdType("REGULAR");
    public static final AppLovinAdType INCENTIVIZED = new AppLovinAdType("VIDEOA");

    public final String label;

    private AppLovinAdType(String label) {
        this.label = label;
    }
}
