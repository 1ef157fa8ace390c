// Stand-in for AppLovin SDK 9.x ad implementation (obfuscated name): its type, whether its page hears the close tap (n), the viewed percent that lets an incentivized ad close quietly (g), its zone and click url.
package com.applovin.impl.sdk.ad;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdType;

public class g_2 implements AppLovinAd {
    public final AppLovinAdType type;
    public final boolean closeTapToPage;
    public final int closeWarningPercent;
    public String zoneId;
    public String clickUrl;

    public g_2(AppLovinAdType type, boolean closeTapToPage, int closeWarningPercent) {
        this.type = type;
        this.closeTapToPage = closeTapToPage;
        this.closeWarningPercent = closeWarningPercent;
    }

    public AppLovinAdType getType() {
        return type;
    }

    public boolean n() {
        return closeTapToPage;
    }

    public int g() {
        return closeWarningPercent;
    }

    @Override
    public String getZoneId() {
        return zoneId;
    }
}
